/*
 * Adapts the card list to item_card rows and keeps one selected card. That card is drawn with the
 * selected box image and every other row with the normal one. A tap on a row makes its card the
 * selection and redraws the list, and callers read the choice back through getSelectCard.
 */
package com.orange.rentCar.activity.memberCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.orange.rentCar.R;
import com.orange.rentCar.bean.CardsListBean;

import java.util.List;

/**
 * The user's bank cards; a tap on a row selects that card for the withdrawal.
 */
public class BindCardAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<CardsListBean.BindCard> list;
	/**
	 * Null until a row is tapped or setSelectCard is called; only one card is held at a time.
	 */
	private CardsListBean.BindCard selectCard;

	public BindCardAdapter(Context context, List<CardsListBean.BindCard> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	public CardsListBean.BindCard getSelectCard() {
		return selectCard;
	}

	public void setSelectCard(CardsListBean.BindCard card) {
		selectCard = card;
		// Redraws all rows so the old mark clears and the new one shows.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public CardsListBean.BindCard getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_card, parent, false);
		}
		final CardsListBean.BindCard card = list.get(position);
		((TextView) convertView.findViewById(R.id.card_bank)).setText(card.getBANK_NAME());
		((TextView) convertView.findViewById(R.id.card_name)).setText(card.getBANK_AccountName());
		((TextView) convertView.findViewById(R.id.card_no)).setText(card.getBANK_BANKCARDNO());
		((ImageView) convertView.findViewById(R.id.card_select_iv)).setImageResource(card == selectCard
				? R.drawable.selectbox_btn_selected : R.drawable.selectbox_btn_normal);
		// the swipe list wraps each row, so the row itself takes the tap
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelectCard(card);
			}
		});
		return convertView;
	}
}
