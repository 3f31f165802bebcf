/*
 * Adapts a list of bills to item_bill rows, one per bill in list order, with the amount followed
 * by "元".
 */
package com.orange.rentCar.activity.memberCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.orange.rentCar.R;
import com.orange.rentCar.bean.BillBean;

import java.util.List;

/**
 * One row a bill record: time, kind and amount.
 */
public class BillAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<BillBean.Bill> bills;

	public BillAdapter(Context context, List<BillBean.Bill> bills) {
		this.bills = bills;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return bills.size();
	}

	@Override
	public Object getItem(int position) {
		return bills.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against the parent without attaching lets the row keep the layout params
			// declared in item_bill.
			convertView = inflater.inflate(R.layout.item_bill, parent, false);
		}
		// Recycled rows are refilled in full, so no text from a previously shown bill remains.
		BillBean.Bill bill = bills.get(position);
		((TextView) convertView.findViewById(R.id.bill_time)).setText(bill.getCONSUME_TIME());
		((TextView) convertView.findViewById(R.id.bill_type)).setText(bill.getCONSUME_TYPE());
		((TextView) convertView.findViewById(R.id.bill_money)).setText(bill.getCONSUME_MONEY() + "元");
		return convertView;
	}
}
