/*
 * Turns each OHttpRequestInterface call into one HTTP request by choosing GET or POST and how the
 * answer reaches the caller. Each method goes through get or post, which pass the URL through
 * OrangeApp.serverUrl and wrap the handler with progress(). The caller's handler is either passed
 * as is, wrapped by parse() so that a bean is read and stored in OrangeDataManage first, or built
 * by result() around an HttpResultHandler. Handlers nest with progress outermost, and
 * OAsyncHttpResponseHandler forwards only onSuccess and onFailure inward. MAPPER is shared by all
 * instances, while the client and showProgress belong to one instance.
 */
package com.orange.rentCar.http;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.application.OrangeDataManage;
import com.orange.rentCar.bean.AdvertisementBean;
import com.orange.rentCar.bean.AreaBean;
import com.orange.rentCar.bean.BillBean;
import com.orange.rentCar.bean.CarBean;
import com.orange.rentCar.bean.CarByRankBean;
import com.orange.rentCar.bean.CarDetailBean;
import com.orange.rentCar.bean.CarIllegalBean;
import com.orange.rentCar.bean.CardsListBean;
import com.orange.rentCar.bean.CouponBean;
import com.orange.rentCar.bean.LongRentBean;
import com.orange.rentCar.bean.MycarBean;
import com.orange.rentCar.bean.NewsBean;
import com.orange.rentCar.bean.OrderStateBean;
import com.orange.rentCar.bean.PriceBean;
import com.orange.rentCar.bean.RankBean;
import com.orange.rentCar.bean.RentDetailBean;
import com.orange.rentCar.bean.ReturnCarBean;
import com.orange.rentCar.bean.SiteBean;
import com.orange.rentCar.bean.SubmitOrderBean;
import com.orange.rentCar.bean.TimeDelayBean;
import com.orange.rentCar.bean.UserBean;
import com.orange.rentCar.bean.VerifyCodeBean;
import com.orange.rentCar.bean.XJQBean;
import com.orange.rentCar.widget.CustomProgress;

import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

/**
 * The app's requests. GETs go through OAsyncHttpClient, entity and file uploads are POSTed; every
 * URL goes through the server setting. An answer that has a bean is parsed into it and kept in
 * OrangeDataManage before the caller's handler runs.
 */
public class OHttpRequestImpl implements OHttpRequestInterface {

	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	/**
	 * Used both for the client calls and as the owner of the CustomProgress dialog, so with
	 * showProgress set it has to be a context that can show a dialog.
	 */
	private final Context context;
	/**
	 * Fixed at construction: either every request made through this instance shows a dialog, or
	 * none does.
	 */
	private final boolean showProgress;
	/**
	 * Each OHttpRequestImpl creates its own client; nothing here shares a client between
	 * instances.
	 */
	private final OAsyncHttpClient client = new OAsyncHttpClient();

	public OHttpRequestImpl(Context context, boolean showProgress) {
		this.context = context;
		this.showProgress = showProgress;
	}

	/**
	 * When the orange.server property is set, the URL keeps its path, query and port but gets that
	 * host. For example, a URL on port 8080 keeps :8080 after the new host, and a URL without a
	 * port only has its host changed.
	 */
	private void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.get(context, OrangeApp.serverUrl(url), params, progress(handler));
	}

	/**
	 * JSON POST: application/json is the content type passed for every entity post, and callers
	 * supply the body as a StringEntity.
	 */
	private void post(String url, HttpEntity entity, AsyncHttpResponseHandler handler) {
		client.post(context, OrangeApp.serverUrl(url), entity, "application/json", progress(handler));
	}

	/**
	 * Form POST used by requestMyCarApply and requestUploadHeadHandler; the body is built from the
	 * RequestParams, and no content type is passed here.
	 */
	private void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(context, OrangeApp.serverUrl(url), params, progress(handler));
	}

	/** Shows a CustomProgress while the request runs, when this was made with showProgress. */
	private OAsyncHttpResponseHandler progress(AsyncHttpResponseHandler handler) {
		// A fresh wrapper is made for each request, so each request holds its own dialog field.
		// Two requests running at once show two dialogs, and each dismisses only its own.
		return new OAsyncHttpResponseHandler(handler) {
			private CustomProgress dialog;

			@Override
			public void onStart() {
				// Nothing is shown when showProgress is false, which leaves dialog null so that
				// onFinish skips dismissal.
				if (showProgress) {
					// Kept in the field so that onFinish dismisses this same dialog.
					dialog = CustomProgress.show(context, "", true, null);
				}
			}

			// The client sends finish after the success or failure message, so the dialog is still
			// showing while the caller's handler runs.
			@Override
			public void onFinish() {
				// Dismissing here rather than in onSuccess and onFailure covers both outcomes in
				// one place.
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		};
	}

	/** Parses the answer into a bean of the given type and keeps it in OrangeDataManage. */
	private <T> OAsyncHttpResponseHandler parse(final Class<T> type, final BiConsumer<OrangeDataManage, T> store,
			AsyncHttpResponseHandler handler) {
		// The caller's onSuccess still gets the raw bytes, not the bean; the parsed bean is
		// reachable only through OrangeDataManage, where store has already put it.
		return new OAsyncHttpResponseHandler(handler) {
			@Override
			protected void handle(byte[] body) throws Exception {
				// Read, then store: if readValue throws, for example on a body that is not JSON or
				// a text value where an int field is expected, store is skipped. The exception
				// then goes to the caller's onFailure along with the success status code and body.
				store.accept(OrangeDataManage.getInstance(), MAPPER.readValue(body, type));
			}
		};
	}

	/** Hands the result handler the answer parsed into the type, or its text where there is no type. */
	private AsyncHttpResponseHandler result(final Class<?> type, final HttpResultHandler handler) {
		// This is not an OAsyncHttpResponseHandler, because it reads the bytes itself, yet get
		// still wraps it in progress(). Status codes, headers and error details are dropped, so
		// the HttpResultHandler learns only whether the request succeeded or failed.
		return new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				Object result;
				try {
					// A null type yields the body as UTF-8 text. A null body throws
					// NullPointerException here, which the catch turns into failure(), as it does
					// any exception from readValue.
					result = type == null ? new String(body, StandardCharsets.UTF_8) : MAPPER.readValue(body, type);
				} catch (Exception e) {
					// failure() does nothing unless the handler overrides it, so an unreadable
					// answer can end without any callback effect.
					handler.failure();
					return;
				}
				// Called outside the try, so an exception thrown by success() itself is not turned
				// into failure().
				handler.success(result);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
				// Transport and HTTP-status failures end here too, and the handler cannot tell
				// them apart from parse failures.
				handler.failure();
			}
		};
	}

	/**
	 * Login: the answer becomes a UserBean kept via setUserBean before the caller's onSuccess.
	 * This method does not itself set OrangeApp's userId or token, and isLogin depends on userId.
	 */
	@Override
	public void requestLoginHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(UserBean.class, OrangeDataManage::setUserBean, responseHandler));
	}

	/**
	 * GET overload of requestSignHandler; the StringEntity overload further down POSTs JSON
	 * instead, so the argument type picks the HTTP method.
	 */
	@Override
	public void requestSignHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, responseHandler);
	}

	@Override
	public void requestGetVCodeHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(VerifyCodeBean.class, OrangeDataManage::setVerifyCodeBean, responseHandler));
	}

	/**
	 * Registration reuses VerifyCodeBean, which adds no fields to IsSuccess and Msg, and stores it
	 * through setRegitBean rather than setVerifyCodeBean.
	 */
	@Override
	public void requestRegistHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(VerifyCodeBean.class, OrangeDataManage::setRegitBean, responseHandler));
	}

	/**
	 * Passed straight through: no bean is parsed or stored, and the caller decodes the bytes
	 * itself. The same holds for every request here that hands responseHandler to get or post
	 * without wrapping it.
	 */
	@Override
	public void requestFindPwdHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, responseHandler);
	}

	@Override
	public void requestChangeMailHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, responseHandler);
	}

	@Override
	public void requestChangePwdHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, responseHandler);
	}

	/**
	 * CouponBean and the other beans without fields still go through parse, so a body that is not
	 * valid JSON becomes onFailure even though only IsSuccess and Msg are read.
	 */
	@Override
	public void requestCouponHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(CouponBean.class, OrangeDataManage::setCouponBean, responseHandler));
	}

	@Override
	public void requestRechargeCardHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, responseHandler);
	}

	/**
	 * Car detail: the caller's handler runs after setCarDetailBean has received the CarDetailBean,
	 * whose Data.Ds carries the photo strings.
	 */
	@Override
	public void requestCarInfoHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(CarDetailBean.class, OrangeDataManage::setCarDetailBean, responseHandler));
	}

	/**
	 * The reservation answer is parsed as SubmitOrderBean, which carries only IsSuccess and Msg.
	 */
	@Override
	public void requestReverseHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(SubmitOrderBean.class, OrangeDataManage::setSubmitOrderBean, responseHandler));
	}

	@Override
	public void requestCarsHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(CarBean.class, OrangeDataManage::setCarBean, responseHandler));
	}

	@Override
	public void requestGetCarHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, responseHandler);
	}

	/**
	 * CarByRankBean is parsed here, while requestCarsByTypeHandler just below passes its answer
	 * through unparsed.
	 */
	@Override
	public void requestCarsByRankHandler(String url, RequestParams requestParams, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParams, parse(CarByRankBean.class, OrangeDataManage::setCarByRankBean, responseHandler));
	}

	@Override
	public void requestCarsByTypeHandler(String url, RequestParams requestParams, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParams, responseHandler);
	}

	@Override
	public void requestInfoSubmitHandler(String url, RequestParams requestParams, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParams, responseHandler);
	}

	/**
	 * The area and city lookups parse the same SiteBean and pass it to the same setter,
	 * setSiteBean; only the URL and params tell them apart.
	 */
	@Override
	public void requestSiteByAreaHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(SiteBean.class, OrangeDataManage::setSiteBean, responseHandler));
	}

	@Override
	public void requestSiteByCityHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(SiteBean.class, OrangeDataManage::setSiteBean, responseHandler));
	}

	/**
	 * The current order, single order and order list requests all parse OrderStateBean but store
	 * it through three different setters: setOrderCurrent, setOrderStateBean and setOrderList.
	 */
	@Override
	public void requestOrderCurrentHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(OrderStateBean.class, OrangeDataManage::setOrderCurrent, responseHandler));
	}

	@Override
	public void requestOrderHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(OrderStateBean.class, OrangeDataManage::setOrderStateBean, responseHandler));
	}

	@Override
	public void requestLongRentHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, responseHandler);
	}

	@Override
	public void requestRentDetailHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(RentDetailBean.class, OrangeDataManage::setRentDetailBean, responseHandler));
	}

	@Override
	public void requestCancleRentHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, responseHandler);
	}

	@Override
	public void requestMyBillHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(BillBean.class, OrangeDataManage::setBillBean, responseHandler));
	}

	@Override
	public void requestServerTime(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, responseHandler);
	}

	/**
	 * AreaBean adds no fields, so the stored bean holds only IsSuccess and Msg; MAPPER skips any
	 * area data in the answer.
	 */
	@Override
	public void requestAreaHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(AreaBean.class, OrangeDataManage::setAreaBean, responseHandler));
	}

	@Override
	public void requestOrderListHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(OrderStateBean.class, OrangeDataManage::setOrderList, responseHandler));
	}

	@Override
	public void requestUnLockCarHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, responseHandler);
	}

	/**
	 * The plain requestLongRentHandler passes its answer through unparsed, while this one parses
	 * LongRentBean and stores it with setLongRentBean.
	 */
	@Override
	public void requestGetLongRentCarHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(LongRentBean.class, OrangeDataManage::setLongRentBean, responseHandler));
	}

	@Override
	public void requestGetappshareparmHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, responseHandler);
	}

	/**
	 * The return-car answer is parsed into ReturnCarBean before the caller's handler runs; a
	 * malformed body reaches the caller as onFailure with the server's status code.
	 */
	@Override
	public void requestReturnCarHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(ReturnCarBean.class, OrangeDataManage::setReturnCarBean, responseHandler));
	}

	@Override
	public void requestTimeHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(TimeDelayBean.class, OrangeDataManage::setTimeDelayBean, responseHandler));
	}

	@Override
	public void requestWithDrawCashHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, responseHandler);
	}

	@Override
	public void requestCarIllegalHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(CarIllegalBean.class, OrangeDataManage::setCarIllegalBean, responseHandler));
	}

	@Override
	public void requestLoginOutHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, responseHandler);
	}

	@Override
	public void requestMyCarApply(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		// Form POST rather than GET, unlike the requests around it; the caller's handler gets the
		// raw answer.
		post(url, requestParam, responseHandler);
	}

	@Override
	public void requestGetJMUserHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, responseHandler);
	}

	@Override
	public void requestGetMyCar1Handler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, responseHandler);
	}

	@Override
	public void requestMycarHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(MycarBean.class, OrangeDataManage::setMycarBean, responseHandler));
	}

	/**
	 * News: NewsBean reads Data as an object holding L_Head and L_Body, so an answer whose Data is
	 * an array fails parsing and reaches onFailure.
	 */
	@Override
	public void requestNewsHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(NewsBean.class, OrangeDataManage::setNewsBean, responseHandler));
	}

	@Override
	public void requestPriceHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(PriceBean.class, OrangeDataManage::setPriceBean, responseHandler));
	}

	@Override
	public void requestTradeHandler(String url, StringEntity requestParam, AsyncHttpResponseHandler responseHandler) {
		// The StringEntity is sent as the body with content type application/json, and the answer
		// is not parsed.
		post(url, requestParam, responseHandler);
	}

	@Override
	public void requestLockCarHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, responseHandler);
	}

	/**
	 * HttpResultHandler requests with a null type, such as this one, get success(String) with the
	 * whole body as UTF-8 text, and the caller parses it if needed.
	 */
	@Override
	public void requestCashCodeHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler) {
		get(url, requestParam, result(null, responseHandler));
	}

	@Override
	public void requestXJQHandler(String url, StringEntity stringEntity, AsyncHttpResponseHandler responseHandler) {
		// JSON POST with an unparsed answer, while requestChargeXJQHandler below GETs and parses
		// an XJQBean.
		post(url, stringEntity, responseHandler);
	}

	@Override
	public void requestMessageHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler) {
		get(url, requestParam, result(null, responseHandler));
	}

	@Override
	public void requestCashMessageHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler) {
		get(url, requestParam, result(null, responseHandler));
	}

	/**
	 * The rank answer is stored via setRankBean; RankBean adds no fields, so only IsSuccess and
	 * Msg survive parsing.
	 */
	@Override
	public void requestRankHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, parse(RankBean.class, OrangeDataManage::setRankBean, responseHandler));
	}

	/**
	 * The XJQBean goes to success() as an Object and is not kept in OrangeDataManage; the caller
	 * casts it back.
	 */
	@Override
	public void requestChargeXJQHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler) {
		get(url, requestParam, result(XJQBean.class, responseHandler));
	}

	@Override
	public void requestOrdercodeHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler) {
		get(url, requestParam, result(null, responseHandler));
	}

	@Override
	public void requestSignHandler(String url, StringEntity stringEntity, AsyncHttpResponseHandler responseHandler) {
		// POST overload of requestSignHandler with a JSON body; compare the GET overload above,
		// which sends RequestParams.
		post(url, stringEntity, responseHandler);
	}

	@Override
	public void requestScanToGetCodeHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, responseHandler);
	}

	@Override
	public void requestScanToChargeHandler(String url, RequestParams requestParam, AsyncHttpResponseHandler responseHandler) {
		get(url, requestParam, responseHandler);
	}

	/**
	 * Text answer: success receives the body as a string, and failure() gets no detail.
	 */
	@Override
	public void requestTelHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler) {
		get(url, requestParam, result(null, responseHandler));
	}

	/**
	 * The card list is parsed into CardsListBean and given to success(); unlike with parse(),
	 * nothing is kept in OrangeDataManage.
	 */
	@Override
	public void requestCardListHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler) {
		get(url, requestParam, result(CardsListBean.class, responseHandler));
	}

	@Override
	public void requestDeleteCardHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler) {
		get(url, requestParam, result(null, responseHandler));
	}

	@Override
	public void requestUpdateHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler) {
		get(url, requestParam, result(null, responseHandler));
	}

	/**
	 * The splash and advertisement requests parse the same AdvertisementBean and differ only in
	 * URL and params; neither request stores it.
	 */
	@Override
	public void requestSplashHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler) {
		get(url, requestParam, result(AdvertisementBean.class, responseHandler));
	}

	@Override
	public void requestAdvertisementHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler) {
		get(url, requestParam, result(AdvertisementBean.class, responseHandler));
	}

	@Override
	public void requestAgreementHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler) {
		get(url, requestParam, result(null, responseHandler));
	}

	@Override
	public void requestCIdHandler(String url, RequestParams requestParam, HttpResultHandler responseHandler) {
		get(url, requestParam, result(null, responseHandler));
	}

	@Override
	public void requestUploadHeadHandler(String url, RequestParams requestParams, AsyncHttpResponseHandler responseHandler) {
		// Form POST whose RequestParams carry what is uploaded; the raw answer goes to the
		// caller's handler.
		post(url, requestParams, responseHandler);
	}

	/**
	 * Charging sites come back as text, not as a SiteBean, so setSiteBean is not touched.
	 */
	@Override
	public void requestChargingSiteHandler(String url, RequestParams requestParams, HttpResultHandler responseHandler) {
		get(url, requestParams, result(null, responseHandler));
	}
}
