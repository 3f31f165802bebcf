/*
 * Lets the user register a car by filling a form, loading car types into the spinner and attaching
 * two insurance pictures. Each picture slot opens a popup that chooses camera or gallery, and
 * onActivityResult turns the returned picture into a preview and a File kept in photo1 or photo2,
 * depending on which slot was tapped. The submit view runs isNotBlankEt first; only then does
 * requestInfoSubmitHandler send the text fields as query parameters and the two files as multipart
 * parts. The screen closes when the server reports success. selectIv and url are shared between
 * the click handler and onActivityResult, so a slot must be tapped before its picture result
 * arrives.
 */
package com.orange.rentCar.JPlus;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.ImageColumns;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orange.rentCar.R;
import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.application.OrangeDataManage;
import com.orange.rentCar.bean.CarByRankBean;
import com.orange.rentCar.http.OHttpRequestImpl;
import com.orange.rentCar.util.BaseTitle;
import com.orange.rentCar.util.PicsUtil;
import com.orange.rentCar.widget.MyToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class applymycar extends Activity implements View.OnClickListener {
	
	/**
	 * Request codes handed to PicsUtil and matched in onActivityResult to tell a camera result
	 * from a gallery result.
	 */
	public static final int TAKE_PHOTO = 1;//通过照相获取图片
	
    public static final int SELECT_PHOTO = 2;//通过访问相册获取图片
	
	/**
	 * The two insurance picture slots; the one tapped last is remembered in selectIv.
	 */
	private ImageView iv_jqx,iv_syx;
	
	private TextView Exchange;
	
	private TextView etcarcarcard,etcjh,etgls,etcldjz,etfdjh;
	
	private Spinner sp;
	
	/**
	 * Slot that the next picture result is written into: set in onClick and read in
	 * onActivityResult.
	 */
	private ImageView selectIv;
	
	private PopupWindow popPic;
	
	/**
	 * Path returned by PicsUtil.takePhoto for the camera output, read back when TAKE_PHOTO
	 * returns; the local url variables in the request methods shadow this field.
	 */
	private String url;
	
	private OHttpRequestImpl oHttpRequestImpl;
	
	private BaseTitle bt;
	
	/**
	 * Files attached to the upload; isNotBlankEt refuses to submit while either is null.
	 */
	private File photo1,photo2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applymycar);
		findView();
		// Must follow findView, because it uses the oHttpRequestImpl created there.
		requestCarByRank();
		bt = new BaseTitle(this);
		bt.setTitle(new BaseTitle.TitleSetting() {
			@Override
			public void setTitle(View backView, TextView titleView,
					TextView rightView) {
				titleView.setText("添加车辆");
				backView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The caller sees a successful result even when the user backs out.
						setResult(RESULT_OK);
						finish();
					}
				});
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	//绑定控件
	private void findView() {
		oHttpRequestImpl=new OHttpRequestImpl(this,true);
		sp=(Spinner)findViewById(R.id.spcartype);
		iv_jqx=(ImageView)findViewById(R.id.iv_jqx);
		iv_syx=(ImageView)findViewById(R.id.iv_syx);
		Exchange=(TextView)findViewById(R.id.Exchange);
		
		etcarcarcard=(TextView)findViewById(R.id.etcarcarcard);
		etcjh=(TextView)findViewById(R.id.etcjh);
		etgls=(TextView)findViewById(R.id.etgls);
		etcldjz=(TextView)findViewById(R.id.etcldjz);
		etfdjh=(TextView)findViewById(R.id.etfdjh);
		
		iv_jqx.setOnClickListener(this);
		iv_syx.setOnClickListener(this);
		Exchange.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		   case R.id.iv_jqx:
			     popPicWindow();
    		     // Records which slot the picture is for; the popup's buttons lead to
    		     // onActivityResult, which fills selectIv.
    		     selectIv = iv_jqx;
		    	break;
		   case R.id.iv_syx:
			    popPicWindow();
		    	selectIv = iv_syx;
		    	break;
		   case R.id.Exchange:
			   requestInfoSubmitHandler();
		    	break;
           // These ids belong to the popup layout's buttons, which popPicWindow wires to this
           // activity as their listener.
           case R.id.photo:
        	   // The TAKE_PHOTO branch of onActivityResult reads this path rather than the
        	   // returned Intent, so it must be stored here.
        	   url = PicsUtil.getInstance().takePhoto(this, TAKE_PHOTO);
        	   popPic.dismiss();
        	   
			   break;
           case R.id.local_pics:
        	   PicsUtil.getInstance().pickPhoto(this, SELECT_PHOTO);
        	   popPic.dismiss();
			
		       break;

	
		}
	}
	/**
	 * 加载车型数据
	 */
	private void requestCarByRank() {
		String url="http://203.0.113.4:8004/Interfaces/V1/GetCarType.aspx";
		// On success the list is read from OrangeDataManage, not parsed from the response bytes.
		oHttpRequestImpl.requestCarsByRankHandler(url, null,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				Log.e("tag","----------------");
				List<CarByRankBean.CarType> list=OrangeDataManage.getInstance().getCarByRankBean().getData();
				// A placeholder with TYPE_ID 0 goes to index 0 so the spinner starts on a prompt;
				// isNotBlankEt rejects id 0, forcing a real choice.
				CarByRankBean.CarType ct=new CarByRankBean.CarType();
				ct.setTYPE_NAMES("请选择车型");
				ct.setTYPE_ID(0);
				list.add(0, ct);
				 // ArrayAdapter shows each CarType through its toString.
				 ArrayAdapter<CarByRankBean.CarType> adapter = new ArrayAdapter<CarByRankBean.CarType>(applymycar.this, android.R.layout.simple_spinner_item, list);
			        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			        sp.setAdapter(adapter);
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
				
			}
		});
		
	}
	
	//显示选择照相还是打开图库
	private void popPicWindow() {
		hideSoft();
		// Tapping a slot while the popup is open just closes it; otherwise a fresh popup is built
		// on each tap.
		if (popPic != null && popPic.isShowing()) {
			popPic.dismiss();
		} else {
			View popupWindow_view = LayoutInflater.from(this).inflate(
					R.layout.pop_window_select_pic, null);
			popPic = new PopupWindow(popupWindow_view,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// A background drawable is set together with setOutsideTouchable so that touches
			// outside the window dismiss it.
			popPic.setBackgroundDrawable(new BitmapDrawable());
			popPic.setOutsideTouchable(true);
			// 设置popuWindow弹出窗体的动画效果
			popPic.setAnimationStyle(R.style.PopupAnimation);
			// The tv_jqx view is used only to reach the window; Gravity.BOTTOM places the popup at
			// the bottom of the screen.
			popPic.showAtLocation((View) findViewById(R.id.tv_jqx), Gravity.BOTTOM, 0, 0);
			popupWindow_view.findViewById(R.id.photo).setOnClickListener(this);

			popupWindow_view.findViewById(R.id.local_pics)
					.setOnClickListener(this);
			popupWindow_view.findViewById(R.id.cancel)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							popPic.dismiss();
						}
					});
		}

	}
	
	 private void hideSoft(){
		 
   	 }


     @Override
       protected void onActivityResult(int requestCode, int resultCode, Intent data) {
     	Log.i("onActivityResult", "bitmap ---url----------"+url);
   	 // Camera result: the file at url is compressed, the compressed bitmap is written back to the
   	 // same path, and the result is shown.
   	 if((requestCode == TAKE_PHOTO) && (resultCode ==  RESULT_OK)){
   		
   		  	 Bitmap bitmap = PicsUtil.getInstance().compressImageFromFile(url);
   		  	 Log.i("onActivityResult", "requestCode TAKE_PHOTO---url2----------"+url);
   		  	 PicsUtil.savePicToSdcard(bitmap ,url);
   		  	 // If compression yields no bitmap, Glide loads the file at url into the slot instead,
   		  	 // sized to a 480 by 800 target.
   		  	 if(bitmap != null){
   				 Log.i("onActivityResult", "requestCode TAKE_PHOTO不是空--------");
   				 selectIv.setImageBitmap(bitmap);
   				 } else if(url!=null) {
   					 Log.i("onActivityResult", "requestCode TAKE_PHOTO是空--------");
   					 Glide.with(this).load(url).override(480, 800).into(selectIv);
   				 }
   		  	 // The File is recorded whichever way the preview was made, keyed by the slot that
   		  	 // selectIv points to.
   		  	 if(selectIv==iv_jqx){
   		  		photo1=new File(url);
   		  	 }else if(selectIv ==iv_syx){
   		  		photo2=new File(url);
   		  	 }
   		  	 
   	 }else if(requestCode == SELECT_PHOTO &&  null != data){
   		 
   		 	Uri uri= data.getData();
   		 	Log.e("uri", uri.toString());
   		 	ContentResolver cr = this.getContentResolver();
   		 	try {
            // Opening the stream first means an unreadable uri throws into the IOException catch
            // before any slot or file is changed.
            InputStream in = cr.openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            
            // getRealFilePath turns the returned uri into a filesystem path, which both PicsUtil
            // and File need.
            bitmap = PicsUtil.getInstance().compressImageFromFile(getRealFilePath(this, uri));
             
            PicsUtil.savePicToSdcard(bitmap,getRealFilePath(this,uri));
            selectIv.setImageBitmap(bitmap);
            
            if(selectIv==iv_jqx){
             photo1=new File(getRealFilePath(this,uri));
            }else if(selectIv==iv_syx){
            	photo2=new File(getRealFilePath(this,uri));
            }

   		 	} catch (IOException e) {
   		 		Log.e("Exception", e.getMessage(),e);
   			 }
   		 }
       
   	 super.onActivityResult(requestCode, resultCode, data);
   	 }
	 public static String getRealFilePath(final Context context, final Uri uri ) {
	        if ( null == uri ) return null;
	        final String scheme = uri.getScheme();
	        String data = null;
	        if ( scheme == null )
	            data = uri.getPath();
	        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
	            data = uri.getPath();
	        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
	            Cursor cursor = context.getContentResolver().query( uri, new String[] { ImageColumns.DATA }, null, null, null );
	            if ( null != cursor ) {
	                if ( cursor.moveToFirst() ) {
	                    int index = cursor.getColumnIndex( ImageColumns.DATA );
	                    if ( index > -1 ) {
	                        data = cursor.getString( index );
	                    }
	                }
	                // Closed whether or not a row was found.
	                cursor.close();
	            }
	        }
	        return data;
	    }
	 //上传申请
	 private void requestInfoSubmitHandler() {
		 // Validation shows its own toast on failure, so nothing more is done here.
		 if(isNotBlankEt()){
			 RequestParams params=new RequestParams();
			 try {
			 // If a file cannot be opened, the user is told and nothing is sent.
			 if(photo1!=null){
			 params.put("clivta", photo1);
			 }
			 if(photo2!=null){
			 params.put("vi", photo2);
			 }
			 } catch (FileNotFoundException e) {
				e.printStackTrace();
				MyToast.Toast(this,"保险图片无法读取，请重新选择！");
				return;
			 }
			 // The text fields are URL-encoded into the query; the car type id comes from the
			 // selected CarType, which isNotBlankEt has already checked is non-zero.
			 String url="http://203.0.113.4:8021//Car/MyCarApply?userId="+OrangeApp.getInstance().getLoginUserId()+
					 "&carTypeId="+((CarByRankBean.CarType)sp.getSelectedItem()).getTYPE_ID()+
					 "&carCard="+encodeQueryValue(etcarcarcard.getText().toString())+
					 "&carFrameNumber="+encodeQueryValue(etcjh.getText().toString())+
					 "&kilomiter="+encodeQueryValue(etgls.getText().toString())+
					 "&certificate="+encodeQueryValue(etcldjz.getText().toString())+
					 "&engineNumber="+encodeQueryValue(etfdjh.getText().toString());
			 oHttpRequestImpl.requestMyCarApply(url,params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] body) {
					try {
						// Msg is shown whatever the outcome, and the screen closes only when
						// IsSuccess is the string "true". A body that is not JSON, or that lacks
						// either field, ends in the catch and leaves the screen open.
						JSONObject jo=new JSONObject(new String(body));
						MyToast.Toast(applymycar.this,jo.getString("Msg"));
						if(jo.getString("IsSuccess").equals("true")){
							finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
					
				}
			});
		 }
	}
	 /**
	  * Encodes with UTF-8, which every Java platform must support, so the checked exception is
	  * rethrown unchecked. For example, a space becomes +.
	  */
	 private static String encodeQueryValue(String value) {
		 try {
			 return URLEncoder.encode(value, "UTF-8");
		 } catch (UnsupportedEncodingException e) {
			 throw new IllegalStateException(e);
		 }
	 }
	 /**
	  * Checks in order and stops at the first failure with a toast. The order is a real car type,
	  * a plate of exactly 7 characters, a non-empty frame number, mileage, registration
	  * certificate and engine number, then both pictures.
	  */
	 private boolean isNotBlankEt(){
		 if(sp.getSelectedItem()==null || ((CarByRankBean.CarType)sp.getSelectedItem()).getTYPE_ID()==0){
			 MyToast.Toast(this,"请选择车型！");
			 return false;
		 }
		 // Length counts chars, so 京A12345 (one province character plus six) passes; spaces count
		 // toward the 7.
		 if(etcarcarcard.getText().toString().length()!=7){
			 MyToast.Toast(this,"车牌格式不正确！");
			 return false;
		 }
		 // Only the empty string fails; a field holding only spaces passes.
		 if(etcjh.getText().toString().equals("")){
			 MyToast.Toast(this,"请输入车架号！");
			 return false;
		 }
		 if(etgls.getText().toString().equals("")){
			 MyToast.Toast(this,"请输入公里数！");
			 return false;
		 }
		 if(etcldjz.getText().toString().equals("")){
			 MyToast.Toast(this,"请输入车辆登记证！");
			 return false;
		 }
		 if(etfdjh.getText().toString().equals("")){
			 MyToast.Toast(this,"请输入发动机号！");
			 return false;
		 }
		 if(photo1==null){
			 MyToast.Toast(this,"请上传交强险图片！");
			 return false;
		 }	 
		 if(photo2==null){
			 MyToast.Toast(this,"请上传商业险图片！");
			 return false;
		 }
		 return true;
		 
	}

}
