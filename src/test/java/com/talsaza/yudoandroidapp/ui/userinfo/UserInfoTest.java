/*
 * Robolectric tests that drive the profile and car screens through their real views while a
 * backend, reached via AppDriver, records requests and holds user and car data in BackendState.
 * Each test signs in first in signIn(), then opens Home and taps its menu header through
 * openProfile() (or openCars() for the car list), and acts through taps, typing, dialogs and
 * activity results. Camera, album and uCrop are never run: the helpers read the intent the app
 * started and answer it with a result built from a locally written JPEG. Assertions check the
 * shown text and the BackendState fields that the app's requests changed.
 */
package com.talsaza.yudoandroidapp.ui.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.host.AppDriver;
import com.talsaza.yudoandroidapp.host.OpenedScreens;
import com.talsaza.yudoandroidapp.host.Waits;
import com.talsaza.yudoandroidapp.host.backend.Backend;
import com.talsaza.yudoandroidapp.host.backend.BackendState;
import com.talsaza.yudoandroidapp.ui.userinfo.bindcar.BindCarActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.car.CarInfoActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.idcard.IdCardSetActivity;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Profile and cars, each from Home's menu header against the backend stand-in: view the profile,
 * change the avatar, edit the fields, set the ID number, manage and bind cars.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    /**
     * Two 17-character VINs that differ only in their last character, so a wrong-VIN check can use
     * the other car's number.
     */
    private static final String VIN_A = "LSJA24U69JS000001";
    private static final String VIN_B = "LSJA24U69JS000002";

    /**
     * Both are set afresh by signIn() before each test; the tests edit the user directly to seed
     * data the app later loads.
     */
    private Backend backend;
    private BackendState.User user;

    /**
     * A JUnit rule must be a public field; the runner applies it around every test in this class.
     */
    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    @Before
    public void signIn() {
        backend = AppDriver.backend();
        user = AppDriver.signIn("13800000001");
        // Set after sign-in so openProfile() has a known name to wait for in Home's menu header.
        user.nickName = "Rider";
    }

    /** Home, once its menu header shows the user, then a tap on the header. */
    private UserInfoActivity openProfile() {
        Activity home = AppDriver.launch();
        // Read once before waiting, so the lambda compares the header against the name the user
        // had when Home was launched.
        String nick = user.nickName;
        Waits.until(() -> nick.equals(text(home, R.id.tv_home_menu_nickname)));
        click(home.findViewById(R.id.ll_home_menu_user_info));
        UserInfoActivity info = (UserInfoActivity) AppDriver.follow(home);
        return info;
    }

    /**
     * String.valueOf turns the CharSequence from getText() into a String, so assertEquals compares
     * the text rather than the object.
     */
    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /** A tap; Butterknife takes the next one only after the main looper has run. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private boolean requested(String part) {
        // Holds the state's monitor while streaming the request log, so the check does not run
        // over the list while a writer that locks the same object is adding to it.
        synchronized (backend.state) {
            return backend.state.requests.stream().anyMatch(r -> r.contains(part));
        }
    }

    private static File image(File file, int width, int height) throws IOException {
        // A solid blue ARGB bitmap compressed at quality 90 gives a real JPEG that BitmapFactory
        // can decode, with the width and height the tests later check.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Picks a photo from the album and answers uCrop with the given crop, as the system would. */
    private void pickAndCrop(UserInfoActivity info, File cropped) throws IOException {
        click(info.findViewById(R.id.rl_user_info_head));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_choose_photo_album));
        // getNextStartedActivityForResult removes the intent from the queue, so the next call in
        // crop() sees the uCrop start that follows this result.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = image(new File(info.getExternalCacheDir(), "album.jpg"), 80, 60);
        // The album result only carries a file Uri to the 80x60 photo, as a picker returns it in
        // its data field.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        crop(info, cropped);
    }

    /** Answers the uCrop screen the app started with the given crop, as uCrop would. */
    private static void crop(UserInfoActivity info, File cropped) {
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Moving the prepared file to the output path stands in for uCrop writing its crop there;
        // a failed rename would leave no file for the app, hence the assertion.
        assertTrue(cropped.renameTo(new File(output.getPath())));
        // The result repeats the output Uri under UCrop.EXTRA_OUTPUT_URI, where the app reads the
        // cropped file from.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    }

    @Test
    public void profileShowsTheSignedInUser() {
        user.gender = "F";
        user.email = "rider@example.com";
        user.signature = "Drive on";
        user.portrait = "http://localhost/p/rider.jpg";
        // The profile's car row shows the plate of this car once the car list has loaded, which is
        // what the wait below relies on.
        backend.state.addCar(user, VIN_A, "YB12345");
        UserInfoActivity info = openProfile();
        Waits.until(() -> "YB12345".equals(text(info, R.id.tv_user_info_car)));
        assertEquals("Rider", text(info, R.id.tv_user_info_nick_name));
        assertEquals("Female", text(info, R.id.tv_user_info_gender));
        assertEquals("rider@example.com", text(info, R.id.tv_user_info_email));
        assertEquals("Drive on", text(info, R.id.tv_user_info_nick_sign));
        // The drawee controller's string form includes the image Uri it loads, so a match shows
        // the avatar came from the portrait URL.
        assertTrue(String.valueOf(info.sdvUserInfoHead.getController()).contains(user.portrait));
    }

    @Test
    public void newAvatarIsCroppedUploadedAndShown() throws Exception {
        UserInfoActivity info = openProfile();
        pickAndCrop(info, image(new File(info.getExternalCacheDir(), "crop.jpg"), 50, 50));

        // The upload is done once the backend's portrait equals the URL the app stored under
        // user_header_url_prefix in the application_info preferences, proving both sides hold the
        // same address.
        Waits.until(() -> user.portrait != null
                && user.portrait.equals(new LocalRepository().getSp("application_info").getString("user_header_url_prefix")));
        assertTrue(String.valueOf(info.sdvUserInfoHead.getController()).contains(user.portrait));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // The cloud stand-in gives the stored picture back under the portrait URL.
        try (Response stored = new OkHttpClient().newCall(new Request.Builder().url(user.portrait).build()).execute()) {
            byte[] jpeg = stored.body().bytes();
            assertEquals(200, stored.code());
            // Every JPEG starts with the marker bytes 0xFF 0xD8, so these two bytes show the
            // server returned the uploaded image, not an error page.
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{jpeg[0], jpeg[1]});
        }
    }

    @Test
    public void takePhotoGivesTheCameraAContentUriAndItsPhotoIsCroppedUploadedAndShown() throws Exception {
        // FileProvider keeps each authority's roots in a static map: a rerun gets a new cache dir.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        UserInfoActivity info = openProfile();
        click(info.findViewById(R.id.rl_user_info_head));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_choose_photo_take_photo));
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The "cache" segment maps to getCacheDir(), which is why the photo below is written there
        // as temp.jpg.
        assertEquals("content://com.talsaza.yudoandroidapp.fileprovider/cache/temp.jpg", output.toString());
        // Without the write grant the camera app could not write into the content Uri it was
        // handed.
        assertTrue((camera.intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // The camera writes its photo to the file that URI names.
        image(new File(info.getCacheDir(), "temp.jpg"), 80, 60);
        // A camera given EXTRA_OUTPUT returns no data Intent, so null matches what the app gets;
        // it must read the file it named itself.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // peek leaves the uCrop intent queued so crop() can still take and answer it.
        Uri source = shadowOf(info).peekNextStartedActivityForResult().intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // Width 80 matches the camera photo, not the 50x50 crop, so uCrop was fed the file the
        // camera wrote.
        assertEquals(80, BitmapFactory.decodeFile(source.getPath()).getWidth());
        crop(info, image(new File(info.getExternalCacheDir(), "crop.jpg"), 50, 50));
        Waits.until(() -> user.portrait != null);
        Waits.until(() -> String.valueOf(info.sdvUserInfoHead.getController()).contains(user.portrait));
    }

    @Test
    public void nicknameEmailSignatureAndGenderAreSavedAndShown() {
        UserInfoActivity info = openProfile();

        click(info.findViewById(R.id.rl_user_info_nick_name));
        Activity nick = AppDriver.follow(info);
        // A width above zero means the title view has been measured and laid out on the nickname
        // screen.
        assertTrue(nick.findViewById(R.id.tv_base_title_title).getWidth() > 0);
        type(nick, R.id.et_nickname_new_nick, "Abc");
        click(nick.findViewById(R.id.rl_base_title_action_bg));
        // "Abc" has three characters, below the minimum, so the screen stays open and the user is
        // left unchanged.
        assertEquals("The nickname needs at least 4 characters", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
        type(nick, R.id.et_nickname_new_nick, "Roadie");
        click(nick.findViewById(R.id.rl_base_title_action_bg));
        assertTrue(nick.isFinishing());
        Waits.until(() -> "Roadie".equals(text(info, R.id.tv_user_info_nick_name)));
        assertEquals("Roadie", user.nickName);

        click(info.findViewById(R.id.rl_user_info_email));
        Activity email = AppDriver.follow(info);
        type(email, R.id.et_email_change_email, "roadie@example.com");
        click(email.findViewById(R.id.tv_base_title_action));
        Waits.until(() -> "roadie@example.com".equals(text(info, R.id.tv_user_info_email)));
        assertEquals("roadie@example.com", user.email);

        click(info.findViewById(R.id.rl_user_info_sign));
        Activity sign = AppDriver.follow(info);
        assertTrue(sign.findViewById(R.id.tv_base_title_title).getWidth() > 0);
        type(sign, R.id.et_signature_sign, "Keep going");
        click(sign.findViewById(R.id.rl_base_title_action_bg));
        // The typed "Keep going" comes back as "Keepgoing" both on screen and in the backend, so
        // the app drops the space before the value is saved.
        Waits.until(() -> "Keepgoing".equals(text(info, R.id.tv_user_info_nick_sign)));
        assertEquals("Keepgoing", user.signature);

        click(info.findViewById(R.id.rl_user_info_gender));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_choose_gender_female));
        Waits.until(() -> "Female".equals(text(info, R.id.tv_user_info_gender)));
        // The backend stores gender as a one-letter code, which the profile shows as "Female".
        assertEquals("F", user.gender);
    }

    @Test
    public void idNumberIsCheckedSentHashedAndOpensTheCars() throws Exception {
        UserInfoActivity info = openProfile();
        // With no cars, the car row reads "No car", and a tap leads to the ID screen because no ID
        // hash is on file yet.
        Waits.until(() -> "No car".equals(text(info, R.id.tv_user_info_car)));
        click(info.findViewById(R.id.rl_user_info_car));
        Activity idCard = AppDriver.follow(info);
        assertTrue(idCard instanceof IdCardSetActivity);

        // A 16-character number is rejected before any request is made, as the next assertion
        // checks.
        type(idCard, R.id.et_id_card_id, "1101051949123100");
        click(idCard.findViewById(R.id.tv_base_title_action));
        assertEquals("The ID number is not valid", ShadowToast.getTextOfLatestToast());
        assertFalse(requested("/IdNum/"));

        String id = "11010519491231002X";
        type(idCard, R.id.et_id_card_id, id);
        click(idCard.findViewById(R.id.tv_base_title_action));
        Waits.until(idCard::isFinishing);
        // The expected value is the Base64 of the SHA-256 digest of the UTF-8 ID string, so the
        // backend must receive exactly this hash.
        String hash = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-256").digest(id.getBytes(StandardCharsets.UTF_8)));
        assertEquals(hash, user.idNumHash);
        // No recorded request contains the plain ID, so only the hash left the app.
        assertFalse(requested(id));
        // Finishing the ID screen also starts the car list, which follow() picks up from idCard.
        assertTrue(AppDriver.follow(idCard) instanceof CarInfoActivity);
    }

    private static View row(RecyclerView list, int position, int id) {
        // Positions are child indexes of the laid-out RecyclerView, valid only once the list has
        // shown that many rows.
        return list.getChildAt(position).findViewById(id);
    }

    private CarInfoActivity openCars() {
        // A hash on file sends the car row straight to the car list instead of the ID screen.
        user.idNumHash = "on file";
        UserInfoActivity info = openProfile();
        click(info.findViewById(R.id.rl_user_info_car));
        CarInfoActivity cars = (CarInfoActivity) AppDriver.follow(info);
        return cars;
    }

    @Test
    public void carListSetsTheDefaultCarAndChangesAPlate() {
        BackendState.Car first = backend.state.addCar(user, VIN_A, "YB11111");
        BackendState.Car second = backend.state.addCar(user, VIN_B, "YB22222");
        CarInfoActivity cars = openCars();
        RecyclerView list = cars.findViewById(R.id.rv_car_info_car_list);
        Waits.until(() -> list.getChildCount() == 2);
        assertEquals("YB22222", String.valueOf(((TextView) row(list, 1, R.id.tv_item_car_plate)).getText()));
        // The first car added is the default one, so its checkbox starts checked.
        assertTrue(((CheckBox) row(list, 0, R.id.cb_item_car_status)).isChecked());

        click(row(list, 1, R.id.cb_item_car_status));
        Waits.until(() -> second.isDefault && ((CheckBox) row(list, 1, R.id.cb_item_car_status)).isChecked());
        // Making the second car default takes the flag off the first; only one car holds it.
        assertFalse(first.isDefault);

        click(row(list, 0, R.id.tv_item_car_plate));
        Dialog plate = ShadowDialog.getLatestDialog();
        ((EditText) plate.findViewById(R.id.et_input_lable)).setText("YB-9876543-21");
        click(plate.findViewById(R.id.tv_input_lable_add));
        Waits.until(() -> "YB-9876543".equals(String.valueOf(((TextView) row(list, 0, R.id.tv_item_car_plate)).getText())));
        assertEquals("YB-9876543", first.plateNo);
    }

    @Test
    public void bindingACarNeedsItsVin() {
        // A null plate together with the VIN listed under unboundVins in the user's extra data
        // makes the list show this car as unbound.
        BackendState.Car car = backend.state.addCar(user, VIN_A, null);
        car.isDefault = false;
        JsonArray unbound = new JsonArray();
        unbound.add(VIN_A);
        user.extra.add("unboundVins", unbound);
        CarInfoActivity cars = openCars();
        RecyclerView list = cars.findViewById(R.id.rv_car_info_car_list);
        Waits.until(() -> list.getChildCount() == 1);
        assertEquals("Unbound", String.valueOf(((TextView) row(list, 0, R.id.tv_item_car_status)).getText()));
        click(row(list, 0, R.id.ll_item_car_bg));
        // peek keeps the intent so its result can be delivered back to the list after the bind
        // screen finishes.
        ShadowActivity.IntentForResult toBind = shadowOf(cars).peekNextStartedActivityForResult();
        BindCarActivity bind = (BindCarActivity) AppDriver.follow(cars);

        type(bind, R.id.et_bind_car_car_plate, "YB33333");
        type(bind, R.id.et_bind_car_vin, VIN_B);
        click(bind.findViewById(R.id.ll_bind_car_submit));
        // VIN_B differs from the car's own VIN, so the bind is refused and no bind request for
        // VIN_A is sent.
        assertEquals("The VIN is not correct", ShadowToast.getTextOfLatestToast());
        assertFalse(requested("/vechicles/" + VIN_A));

        // The lowercase VIN is accepted, so the app compares VINs without regard to case.
        type(bind, R.id.et_bind_car_vin, VIN_A.toLowerCase());
        click(bind.findViewById(R.id.ll_bind_car_submit));
        Waits.until(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The backend removes the bound VIN from this same JsonArray, so its size drops from one
        // to zero.
        assertEquals(0, unbound.size());
        assertEquals("YB33333", car.plateNo);
        // The car was made non-default above, yet becomes default after binding while no other car
        // is bound.
        assertTrue(car.isDefault);

        // Back on the list, with no control password yet, the app offers to set one.
        shadowOf(cars).receiveResult(toBind.intent, Activity.RESULT_OK, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonConfirmDialog);
    }

    @Test
    public void aCarBoundBesideABoundOneIsNotMadeDefault() {
        BackendState.Car first = backend.state.addCar(user, VIN_A, "YB11111");
        BackendState.Car second = backend.state.addCar(user, VIN_B, null);
        JsonArray unbound = new JsonArray();
        unbound.add(VIN_B);
        user.extra.add("unboundVins", unbound);
        CarInfoActivity cars = openCars();
        RecyclerView list = cars.findViewById(R.id.rv_car_info_car_list);
        Waits.until(() -> list.getChildCount() == 2);
        click(row(list, 1, R.id.ll_item_car_bg));
        BindCarActivity bind = (BindCarActivity) AppDriver.follow(cars);
        // With another car already bound, the bind screen preselects "not default", so the bound
        // car keeps its flag.
        assertTrue(((RadioButton) bind.findViewById(R.id.rb_bind_car_default_no)).isChecked());

        type(bind, R.id.et_bind_car_vin, VIN_B);
        type(bind, R.id.et_bind_car_car_plate, "YB22222");
        click(bind.findViewById(R.id.ll_bind_car_submit));
        Waits.until(bind::isFinishing);
        assertEquals("YB22222", second.plateNo);
        assertTrue(first.isDefault);
        assertFalse(second.isDefault);
    }

    @Test
    public void avatarOverTenMegabytesIsNotUploaded() throws Exception {
        UserInfoActivity info = openProfile();
        File big = new File(info.getExternalCacheDir(), "big.jpg");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // The file is 10 × 1024 × 1024 + 1 = 10,485,761 bytes, one byte over ten mebibytes.
            file.setLength(10L * 1024 * 1024 + 1);
        }
        pickAndCrop(info, big);
        // The toast text is the app's own message for the rejected file.
        assertEquals("上传图片过大，请重新选择", ShadowToast.getTextOfLatestToast());
        // Running queued main-looper work first gives any upload a chance to start, so the missing
        // token request is not just one that has not run yet.
        ShadowLooper.idleMainLooper();
        assertFalse(requested("bucket-api/token"));
    }
}
