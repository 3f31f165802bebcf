/*
 * Drives the car application screen in Robolectric. One test comes from the main screen's third
 * tab through the no-car dialog, fills the form with two pictures and checks the stored
 * application. Another submits repeatedly, fixing one field after each refusal. The last submits
 * with no car types loaded. The fill helper chooses a type and types the fields, and picture
 * answers the camera or gallery request with a small PNG.
 */
package com.orange.rentCar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.orange.rentCar.JPlus.applymycar;
import com.orange.rentCar.activity.MainActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ApplyMyCarTest extends AppTestSupport {

	/** The media scanner that Android asks about a camera's file Uri (Robolectric has none): keeps the Uri. */
	public static class Scanner extends ContentProvider {
		/**
		 * Answers any call with the file Uri of the given path, stored under EXTRA_STREAM.
		 */
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Taps the picture, picks camera or gallery in the popup, answers with a small PNG. */
	private static void picture(applymycar apply, int image, boolean camera) {
		// Registered under the media store authority before the tap, so the app's calls to that
		// authority reach Scanner.
		Robolectric.buildContentProvider(Scanner.class).create(MediaStore.AUTHORITY);
		apply.findViewById(image).performClick();
		shadowOf(apply.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(camera ? R.id.photo : R.id.local_pics).performClick();
		// The request's own intent is kept so that the answer goes back to that same request.
		Intent asked = shadowOf(apply).getNextStartedActivityForResult().intent;
		try {
			File file = camera ? new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())
					: File.createTempFile("pic", ".png");
			ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
			// The camera answer carries no data because the picture is already in the EXTRA_OUTPUT
			// file. The gallery answer carries the temp file's Uri.
			shadowOf(apply).receiveResult(asked, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(file)));
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		assertNotNull(((ImageView) apply.findViewById(image)).getDrawable());
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Waits for the car types, chooses one, types the texts into the fields in order. */
	private static void fill(applymycar apply, int type, String... texts) {
		Spinner sp = (Spinner) apply.findViewById(R.id.spcartype);
		waitFor(() -> sp.getAdapter() != null);
		// Item 0 is the prompt, so type 0 means no car type is chosen.
		assertEquals("请选择车型", sp.getAdapter().getItem(0).toString());
		sp.setSelection(type);
		int[] ids = {R.id.etcarcarcard, R.id.etcjh, R.id.etgls, R.id.etcldjz, R.id.etfdjh};
		// The texts fill the five fields in order; fewer texts leave the later fields as they are.
		for (int i = 0; i < texts.length; i++) {
			type(apply, ids[i], texts[i]);
		}
	}

	@Test
	public void aUserWithoutACarAppliesWithTwoPictures() {
		login("13800000002", "654321");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.setPressed("home_tab_bt_3");
		waitFor(() -> main.findViewById(R.id.ivmycar) != null);
		main.findViewById(R.id.ivmycar).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您还没有添加车辆，是否申请添加？", shadowOf(offer).getMessage().toString());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		applymycar apply = next(main, applymycar.class);
		// Spinner position 2 shows up later as carTypeId 2 in the stored application.
		fill(apply, 2, "粤B54321", "LVX123", "3200", "D88", "E77");
		picture(apply, R.id.iv_jqx, true);
		picture(apply, R.id.iv_syx, false);
		apply.findViewById(R.id.Exchange).performClick();
		waitFor(apply::isFinishing);
		assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
		JsonNode sent = SERVER.state().path("myCarApplies").get(0);
		// Both picture fields of the stored application must be positive.
		assertTrue(sent.path("clivta").asInt() > 0 && sent.path("vi").asInt() > 0);
		assertEquals("1002 2 粤B54321 E77", sent.path("userId").asText() + " " + sent.path("carTypeId").asText() + " "
				+ sent.path("carCard").asText() + " " + sent.path("engineNumber").asText());
	}

	@Test
	public void eachCheckOfTheFormStopsTheApplication() {
		applymycar apply = Robolectric.setupActivity(applymycar.class);
		fill(apply, 0);
		String[] refusals = {"请选择车型！", "车牌格式不正确！", "车牌格式不正确！", "请输入车架号！", "请输入公里数！", "请输入车辆登记证！",
				"请输入发动机号！", "请上传交强险图片！", "请上传商业险图片！"};
		Runnable[] mends = {() -> fill(apply, 1), () -> type(apply, R.id.etcarcarcard, "粤B1234"), () -> type(apply, R.id.etcarcarcard, "粤B12345"),
				() -> type(apply, R.id.etcjh, "LVX123"), () -> type(apply, R.id.etgls, "3200"), () -> type(apply, R.id.etcldjz, "D88"),
				() -> type(apply, R.id.etfdjh, "E77"), () -> picture(apply, R.id.iv_jqx, false), () -> { }};
		// Each click must show refusals[i]; mends[i] then fixes just that check, so the next click
		// reaches the following one. The six-character plate is refused with the same message as
		// the empty one, while the seven-character plate passes. Only the first picture is
		// supplied, so the ninth refusal is for the second picture and its mend does nothing.
		for (int i = 0; i < refusals.length; i++) {
			apply.findViewById(R.id.Exchange).performClick();
			assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
			mends[i].run();
		}
		// No refusal may have sent anything to the server or closed the screen.
		assertFalse(SERVER.state().has("myCarApplies") || apply.isFinishing());
	}

	@Test
	public void withoutTheCarTypesSubmitAsksForATypeInsteadOfCrashing() {
		SERVER.state().put("carTypes", "none");
		applymycar apply = Robolectric.setupActivity(applymycar.class);
		// A dialog that exists but no longer shows means the car type load has ended.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
		apply.findViewById(R.id.Exchange).performClick();
		assertEquals("请选择车型！", ShadowToast.getTextOfLatestToast());
	}
}
