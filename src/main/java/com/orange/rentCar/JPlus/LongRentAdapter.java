/*
 * Binds a list of LongRentBean.LongRent entries to item_longrent rows for a ListView. getView
 * reuses recycled rows through a ViewHolder stored in the view's tag, so findViewById runs only
 * when a row is first inflated. Each row shows the name, then numeric fields wrapped in font tags
 * by Html.fromHtml to add unit suffixes or labels. The car picture loads through the Universal
 * Image Loader singleton when a URL is present.
 */
package com.orange.rentCar.JPlus;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orange.rentCar.R;
import com.orange.rentCar.bean.LongRentBean;

import java.util.List;

public class LongRentAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held as the list object passed in. getCount and getItem read it directly, so it must not be
     * null.
     */
    private List<LongRentBean.LongRent> longRents;

    public LongRentAdapter(Context context, List<LongRentBean.LongRent> longRents) {
        this.context = context;
        this.longRents = longRents;
        inflater=LayoutInflater.from(context);
    }
    /**
     * Replaces the list reference only; the ListView redraws after notifyDataSetChanged is called
     * on this adapter.
     */
    public void setData(List<LongRentBean.LongRent> longRents) {
        this.longRents=longRents;
    }
    @Override
    public int getCount() {
        return longRents.size();
    }

    @Override
    public Object getItem(int i) {
        return longRents.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // views are cached in a ViewHolder.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_longrent,null);
            holder=new ViewHolder();
            holder.tvcartype= (TextView)
                    convertView.findViewById(R.id.tvcartype);
            holder.tvxhlc= (TextView)
                    convertView.findViewById(R.id.tvxhlc);
            holder.tvzws= (TextView)
                    convertView.findViewById(R.id.tvzws);
            holder.tvzgss= (TextView)
                    convertView.findViewById(R.id.tvzgss);
            holder.tvmc= (TextView)
                    convertView.findViewById(R.id.tvmc);
            holder.tvkc= (TextView)
                    convertView.findViewById(R.id.tvkc);
            holder.tvyz= (TextView)
                    convertView.findViewById(R.id.tvyz);
            holder.tvbn= (TextView)
                    convertView.findViewById(R.id.tvbn);
            holder.tvnz= (TextView)
                    convertView.findViewById(R.id.tvnz);
            holder.tvyj= (TextView)
                    convertView.findViewById(R.id.tvyj);
            holder.ivlcar= (ImageView)
                    convertView.findViewById(R.id.ivlcar);

            // Storing the holder in the tag lets the else branch reuse it without looking up views
            // again.
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        holder.tvcartype.setText(longRents.get(position).getName());
        // Example: a mileage of 300 becomes "300 km", with "km" inside a font tag.
        holder.tvxhlc.setText(Html.fromHtml(longRents.get(position).getMileage()+" " +
                "<font color='#000000'>km</font>"));
        holder.tvzws.setText(Html.fromHtml(longRents.get(position).getSite()+" " +
                "<font color='#000000'>座</font>"));
        holder.tvzgss.setText(Html.fromHtml(longRents.get(position).getSpeed()+" " +
                "<font color='#000000'>km/小时</font>"));
        // The two charge fields put a label before the value; fast charge also adds an hours unit
        // after it.
        holder.tvmc.setText(Html.fromHtml("<font color='#000000'>慢充：</font> "+
                longRents.get(position).getSlowCharge()));
        holder.tvkc.setText(Html.fromHtml("<font color='#000000'>快充：</font> "+
                longRents.get(position).getFastCharge()+"<font color='#000000'>小时</font>"));
        // The month, half-year and year prices and the deposit all get the same yuan suffix.
        holder.tvyz.setText(Html.fromHtml(longRents.get(position).getMonthPrice()+" " +
                "<font color='#000000'>元</font>"));
        holder.tvbn.setText(Html.fromHtml(longRents.get(position).getHalfYearPrice()+" " +
                "<font color='#000000'>元</font>"));
        holder.tvnz.setText(Html.fromHtml(longRents.get(position).getYearPrice()+" " +
                "<font color='#000000'>元</font>"));
        holder.tvyj.setText(Html.fromHtml(longRents.get(position).getYearDeposit()+" " +
                "<font color='#000000'>元</font>"));
        // The image load runs only when the picture URL is non-null.
        if(longRents.get(position).getPic()!=null){
            ImageLoader.getInstance().displayImage(longRents.get(position).getPic(), holder.ivlcar);
        }
        return convertView;
    }
    /**
     * Static holder for one row's views, so it keeps no reference to the adapter.
     */
    public static class ViewHolder{
        public TextView tvcartype;
        public TextView tvxhlc,tvzws,tvzgss,tvmc,tvkc,tvyz,tvbn,tvnz,tvyj;
        public ImageView ivlcar;
    }
}
