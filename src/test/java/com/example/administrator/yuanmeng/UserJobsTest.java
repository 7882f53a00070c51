/*
 * Drives the app's login, registration, password and profile screens under Robolectric and checks
 * both what the screens show and what the server side recorded. Each test starts from
 * Harness.fresh, opens a screen, fills fields and presses buttons. It then asserts a toast, the
 * title of the SelfDialog that the server's answer opens, the next started screen, saved
 * preferences, or the stored user row read back through user(...). The helpers chain: fill and
 * filled enter form data, sms reads the code recorded for a phone, and answer waits for the
 * answering dialog. forResult, cropped and back replay the request-and-result hand-offs between
 * the profile and its child screens, and Media gives PhotoActivity a one-picture media provider.
 */
package com.example.administrator.yuanmeng;

import static com.example.administrator.yuanmeng.Harness.*;
import static com.example.administrator.yuanmeng.MyJobsTest.screen;
import static com.example.administrator.yuanmeng.MyJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.administrator.yuanmeng.activity.ChangeActivity;
import com.example.administrator.yuanmeng.activity.ChangePwActivity;
import com.example.administrator.yuanmeng.activity.Login2Activity;
import com.example.administrator.yuanmeng.activity.MsgActivity;
import com.example.administrator.yuanmeng.activity.PhotoActivity;
import com.example.administrator.yuanmeng.activity.PushActivity;
import com.example.administrator.yuanmeng.activity.RegisterActivity;
import com.example.administrator.yuanmeng.activity.RetrieveActivity;
import com.example.administrator.yuanmeng.activity.TelEditActivity;
import com.example.administrator.yuanmeng.activity.UserActivity;
import com.example.administrator.yuanmeng.view.SelfDialog;
import com.example.administrator.yuanmeng.view.SelfForgetDialog;
import com.example.administrator.yuanmeng.view.SelfPwDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/** Login, registration, passwords and the profile (J53-J58, J61-J65, the referrer QR code) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    /**
     * Registration field ids in the order fill writes them: name, password, repeated password,
     * second password, referrer, phone, then the SMS code. filled passes only six values, so the
     * code field is left for sms to supply.
     */
    private static final int[] REG = {R.id.ev_name, R.id.ev_pw, R.id.ev_pw2, R.id.ev_upwd, R.id.ev_referrer, R.id.ev_tel, R.id.ev_code};

    /**
     * Runs before each test: Harness.fresh, then ShadowToast.reset clears the recorded toasts, so
     * a toast a test reads is one that the test itself caused.
     */
    @Before
    public void fresh() {
        Harness.fresh();
        ShadowToast.reset();
    }

    static void fill(Activity a, int[] ids, String... values) {
        // Writes values[i] into the EditText with ids[i]. The loop runs over values, so fewer
        // values than ids fill only a prefix: two values for three ids leave the third field as it
        // was. More values than ids throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) ((EditText) a.findViewById(ids[i])).setText(values[i]);
    }

    /** Picks an item of the list dialog just shown (AlertDialog.Builder.setItems). */
    static void choose(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    /** Presses the code button and reads the code the server recorded for the phone (the SMS). */
    static String sms(Activity a, int button, String phone) {
        // Counts this phone's recorded codes before the tap, so the wait below ends only on a row
        // added by this press and not on an older code sent to the same number earlier in the
        // test.
        int before = store().where("sms", "phone", phone).size();
        tap(a.findViewById(button));
        Harness.until(() -> store().where("sms", "phone", phone).size() > before);
        List<Map<String, String>> l = store().where("sms", "phone", phone);
        // The newest row is the one just recorded: after a third send to one phone, l has three
        // rows and index 2 is read.
        return l.get(l.size() - 1).get("code");
    }

    /** Presses the button and returns the SelfDialog that the server's answer opens. */
    static Dialog answer(View button) {
        // Remembering the dialog already on top keeps an earlier SelfDialog, such as a previous
        // answer, from ending the wait at once.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(button);
        // Both conditions are needed: a new dialog that is not a SelfDialog does not end the wait.
        Harness.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof SelfDialog);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the dialog's R.id.dialog_title text, which the tests compare against the server's
     * answer message.
     */
    static String title(Dialog d) {
        return ((android.widget.TextView) d.findViewById(R.id.dialog_title)).getText().toString();
    }

    /** RegisterActivity as the login screen's register link opens it (0 member, 1 company). */
    static RegisterActivity register(int choice) {
        // The register link opens a two-item list whose item 1 is the company entry. The asserts
        // fail before choose if that list changes.
        Login2Activity l = screen(Login2Activity.class);
        tap(l.findViewById(R.id.login_reg));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, d.getListView().getCount());
        assertEquals("注册企业会员", d.getListView().getAdapter().getItem(1));
        choose(choice);
        // open builds the registration screen from the intent that the list choice started, so any
        // extras the login screen set carry over.
        return open(RegisterActivity.class, started(RegisterActivity.class));
    }

    /** Fills a registration and the SMS code; recoChoice 0 agent, 1 merchant. */
    static void filled(RegisterActivity a, String name, String referrer, int recoChoice, String tel) {
        // Both passwords are abc123 and the second password is 111111, so the client's match
        // checks pass. The code field comes last because it needs the SMS sent to tel.
        fill(a, REG, name, "abc123", "abc123", "111111", referrer, tel);
        // rCate opens the referrer-type list. In these tests, choice 0 with agent1 is stored as
        // reco_code "1", and choice 1 with shop1 as "2".
        tap(a.findViewById(R.id.rCate));
        choose(recoChoice);
        ((EditText) a.findViewById(R.id.ev_code)).setText(sms(a, R.id.getCode, tel));
    }

    /** The logged-in user's profile once the server's answer shows. */
    static UserActivity profile(String name) {
        return profileScreen(name).get();
    }

    /**
     * Logs the user in, runs UserActivity through setup, and waits until the phone line shows that
     * user's stored mobile and MyApplication.users is set, so later asserts see the server's
     * answer. It returns the controller so that tests can pause, stop and restart the profile
     * around child screens.
     */
    static ActivityController<UserActivity> profileScreen(String name) {
        Harness.login(name);
        ActivityController<UserActivity> p = Robolectric.buildActivity(UserActivity.class).setup();
        Harness.until(() -> text(p.get(), R.id.user_telTv).equals(user(name).get("mobile")) && MyApplication.users != null);
        return p;
    }

    /** The child screen's result reaches the profile in Android's order, once the profile was stopped behind it. */
    static void back(ActivityController<UserActivity> p, IntentForResult req, Activity child) {
        // The caller must already have paused and stopped the profile. Restart, then the result,
        // then resume follows Android's order, in which onActivityResult arrives before onResume.
        p.restart();
        shadowOf(p.get()).receiveResult(req.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        p.resume();
        // Lets work posted by the result handling run before the test reads the profile.
        Harness.settle();
    }

    static IntentForResult forResult(Activity a, Class<?> screen, int request) {
        // Takes the next request started for a result. A null screen skips the class check, which
        // suits requests named only by an action, such as the camera and the crop.
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        if (screen != null) assertEquals(screen.getName(), r.intent.getComponent().getClassName());
        assertEquals(request, r.requestCode);
        return r;
    }

    static File png(Bitmap b) throws Exception {
        // The temp file lives in the app's cache dir, and its path is handed to screens the way
        // PhotoActivity hands back a picked file under "data".
        File f = File.createTempFile("pic", ".png", app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The system crop's answer to a crop request: a 320 x 320 picture in "data". */
    static void cropped(Activity a, int request) {
        // Checks the crop request that the screen made after a picture arrived, then answers as
        // the system crop would: RESULT_OK with the bitmap under "data", as return-data asks. A
        // caller passing 0xa2 and one passing 162 expect the same request code.
        IntentForResult crop = forResult(a, null, request);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(320, crop.intent.getIntExtra("outputX", 0));
        assertEquals(1, crop.intent.getIntExtra("aspectX", 0));
        assertTrue(crop.intent.getBooleanExtra("return-data", false));
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
    }

    /** The device's pictures, as the media provider lists them: one file. */
    public static class Media extends ContentProvider {
        /**
         * Static so that a test can set it before Robolectric creates the provider. It must be set
         * before PhotoActivity queries, or the single row holds null.
         */
        static String path;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor.addRow with an array needs exactly one value per column, so queries
            // must ask for a one-column projection. The row is path whatever the uri, selection or
            // order.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{path});
            return c;
        }

        /**
         * The remaining operations change nothing: no type, no inserted row, and zero rows deleted
         * or updated.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- J. login, registration, passwords ----

    @Test
    public void j53_twoStepLoginKeepsTheDialogOnAWrongSecondPassword() {
        // Member login is two-step: a correct first password opens SelfPwDialog for the second
        // password.
        Login2Activity a = screen(Login2Activity.class);
        assertEquals("用户登录", text(a, R.id.long_topTv));
        fill(a, new int[]{R.id.username, R.id.passw}, "zhangsan", "123456");
        Dialog pw = answer(a.findViewById(R.id.login_btn));
        assertTrue(pw instanceof SelfPwDialog);

        ((EditText) pw.findViewById(R.id.dialog_input)).setText("000000");
        // A wrong second password gives a failure toast while the dialog stays open and userId
        // stays empty, so the user can retry.
        assertEquals("登录失败", clickToast(pw.findViewById(R.id.dialog_yes)));
        assertTrue(pw.isShowing());
        assertEquals("", MyApplication.userId);
        // With StandInServer.down naming the second-password path, the toast becomes 获取信息失败 and
        // the latest dialog has closed. down is cleared before the real retry.
        standin.StandInServer.down = "home/login/login_pwd";
        assertEquals("获取信息失败", clickToast(pw.findViewById(R.id.dialog_yes)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        standin.StandInServer.down = null;

        ((EditText) pw.findViewById(R.id.dialog_input)).setText("654321");
        // 654321 is the value stored as zhangsan's upwd in changePasswordRules. Success finishes
        // the login screen, stores user_id, username and iscompany 0, and opens MainActivity at
        // position 0.
        pw.findViewById(R.id.dialog_yes).performClick();
        Harness.until(a::isFinishing);
        assertFalse(pw.isShowing());
        assertEquals("1", MyApplication.userId);
        assertEquals("1", prefs().getString("user_id", ""));
        assertEquals("zhangsan", prefs().getString("username", ""));
        assertEquals(0, prefs().getInt("iscompany", -1));
        assertEquals(0, started(MainActivity.class).getIntExtra("position", -1));
    }

    @Test
    public void j54_agentLogin() {
        // Agent mode 2 hides the register and forgot-password links and logs in in one step, with
        // no second-password dialog.
        Login2Activity.openLogin(app(), 2);
        Login2Activity a = open(Login2Activity.class, started(Login2Activity.class));
        assertEquals("代理商登录", text(a, R.id.long_topTv));
        assertEquals(View.GONE, a.findViewById(R.id.login_reg).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.forget_pw).getVisibility());
        fill(a, new int[]{R.id.username, R.id.passw}, "agent1", "123456");
        tap(a.findViewById(R.id.login_btn));
        Harness.until(a::isFinishing);
        // An agent login stores iscompany 3 and the agent id under agemts_id, then opens
        // MainActivity at position 4.
        assertEquals(3, prefs().getInt("iscompany", -1));
        assertEquals("1", prefs().getString("agemts_id", null));
        assertEquals("agent1", prefs().getString("username", null));
        assertEquals(4, started(MainActivity.class).getIntExtra("position", -1));
    }

    @Test
    public void loginRules_wrongPasswordsFailInBothModes() {
        Login2Activity a = screen(Login2Activity.class);
        fill(a, new int[]{R.id.username, R.id.passw}, "zhangsan", "bad");
        // A wrong first password toasts 登录失败 and never reaches the second-password dialog.
        assertEquals("登录失败", clickToast(a.findViewById(R.id.login_btn)));
        assertFalse(ShadowDialog.getLatestDialog() instanceof SelfPwDialog);
        standin.StandInServer.down = "home/login/login";
        assertEquals("获取信息失败", clickToast(a.findViewById(R.id.login_btn)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Agent mode again, through the LoginActivity extra. down still names the member path, yet
        // the agent's wrong password gets the server's 登录失败, so only the named path fails.
        Login2Activity agent = open(Login2Activity.class, new Intent(app(), Login2Activity.class).putExtra("LoginActivity", 2));
        fill(agent, new int[]{R.id.username, R.id.passw}, "agent1", "bad");
        assertEquals("登录失败", clickToast(agent.findViewById(R.id.login_btn)));
        // A failed agent login writes no agemts_id and keeps the screen open.
        assertNull(prefs().getString("agemts_id", null));
        assertFalse(agent.isFinishing());
        standin.StandInServer.down = "home/agemts/login";
        assertEquals("获取信息失败", clickToast(agent.findViewById(R.id.login_btn)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j55_registerAMemberFromTheLoginLink() {
        // Choice 0 gives the member form: referrer type visible, proof picture hidden.
        RegisterActivity a = register(0);
        assertEquals("注册个人会员", text(a, R.id.reg_tabTv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rCate).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.proof).getVisibility());

        filled(a, "wangwu", "agent1", 0, "13900000009");
        assertEquals("代理商", text(a, R.id.rCateTv));
        // On the first attempt the register path is down, and the test only waits for the waiting
        // dialog to close. It then clears down and registers for real.
        standin.StandInServer.down = "home/login/register";
        tap(a.findViewById(R.id.reg_btn));
        Dialog waiting = ShadowDialog.getLatestDialog();
        Harness.until(() -> !waiting.isShowing());
        standin.StandInServer.down = null;
        Dialog done = answer(a.findViewById(R.id.reg_btn));
        assertEquals("注册成功", title(done));
        // Referrer agent1 with type 0 is stored as reco_name agent1 and reco_code "1", and the
        // second password lands in upwd.
        Map<String, String> u = user("wangwu");
        assertEquals("0", u.get("iscompany"));
        assertEquals("agent1", u.get("reco_name"));
        assertEquals("1", u.get("reco_code"));
        assertEquals("111111", u.get("upwd"));
        // Confirming the success dialog opens MainActivity at position 3 and finishes
        // registration.
        done.findViewById(R.id.dialog_yes).performClick();
        assertEquals(3, started(MainActivity.class).getIntExtra("position", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void j55_registerACompanyWithItsProofPicture() throws Exception {
        RegisterActivity a = register(1);
        assertEquals("注册企业会员", text(a, R.id.reg_tabTv));
        // A company with merchant referrer type 1. sCate choice 1 shows 线下商家 and is stored as
        // offline "2"; zcjj choice 1 shows 3000元 and is stored as reg_money "3000".
        filled(a, "newshop", "shop1", 1, "13900000008");
        tap(a.findViewById(R.id.sCate));
        choose(1);
        tap(a.findViewById(R.id.zcjj));
        choose(1);
        assertEquals("线下商家", text(a, R.id.sCateTv));
        assertEquals("3000元", text(a, R.id.ev_money));

        // For the proof picture, choice 1 asks PhotoActivity with request 13 and the reply carries
        // result 20 and the file path. The screen then requests a crop with code 0xa2, that is
        // 162.
        tap(a.findViewById(R.id.proof));
        choose(1);
        IntentForResult pick = forResult(a, PhotoActivity.class, 13);
        shadowOf(a).receiveResult(pick.intent, 20, new Intent().putExtra("data",
                png(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)).getPath()));
        cropped(a, 0xa2);
        assertNotNull(((ImageView) a.findViewById(R.id.proofIv)).getDrawable());

        // A company account awaits audit: the answer has its own title, and the stored row has
        // audit "0" and an uploaded proof file under proof/ with a positive size.
        assertEquals("需要管理员审核成功后，方可登录", title(answer(a.findViewById(R.id.reg_btn))));
        Map<String, String> u = user("newshop");
        assertEquals("1", u.get("iscompany"));
        assertEquals("0", u.get("audit"));
        assertEquals("2", u.get("offline"));
        assertEquals("3000", u.get("reg_money"));
        assertEquals("2", u.get("reco_code"));
        assertTrue(u.get("proof").startsWith("proof/"));
        assertTrue(Integer.parseInt(u.get("proof_size")) > 0);
    }

    @Test
    public void registrationRules_checksInOrderThenTheServersCodes() {
        RegisterActivity a = register(1);
        // Client checks run in this order. Each pass clicks register, expects the toast for the
        // first empty field, then fills that field with "x". Pass 0 gets 用户名不能为空; pass 4 fills the
        // password.
        int[] order = {R.id.ev_name, R.id.ev_tel, R.id.ev_referrer, R.id.ev_upwd, R.id.ev_pw};
        String[] says = {"用户名不能为空", "手机号不能为空", "推荐人不能为空", "二级密码不能为空", "密码不能为空"};
        for (int i = 0; i < order.length; i++) {
            assertEquals(says[i], clickToast(a.findViewById(R.id.reg_btn)));
            ((EditText) a.findViewById(order[i])).setText("x");
        }
        // After the five text fields come the referrer type, then the code.
        assertEquals("请选择推荐人类型", clickToast(a.findViewById(R.id.reg_btn)));
        tap(a.findViewById(R.id.rCate));
        choose(1);
        assertEquals("验证码不能为空", clickToast(a.findViewById(R.id.reg_btn)));
        ((EditText) a.findViewById(R.id.ev_code)).setText("1");
        // The password is "x", so pw2 "y" mismatches, while pw2 "x" moves on to the missing
        // merchant type. The code button refuses a seven-digit phone before sending.
        assertEquals("两次密码输入不一致", type(a, R.id.ev_pw2, "y", R.id.reg_btn));
        assertEquals("请选择商家类型", type(a, R.id.ev_pw2, "x", R.id.reg_btn));
        assertEquals("请输入手机号", type(a, R.id.ev_tel, "1390000", R.id.getCode));

        fill(a, REG, "zhangsan", "abc123", "abc123", "111111", "shop1", "13900000007");
        String code = sms(a, R.id.getCode, "13900000007");
        tap(a.findViewById(R.id.sCate));
        choose(0);
        ((EditText) a.findViewById(R.id.ev_code)).setText("1" + code);
        // Server checks follow. A code with an extra leading 1 is wrong; with the right code, the
        // existing name zhangsan is refused; a new name with an unknown referrer is refused. No
        // newshop row is created.
        assertEquals("the server checks the code it texted", "验证码错误", title(answer(a.findViewById(R.id.reg_btn))));
        ((EditText) a.findViewById(R.id.ev_code)).setText(code);
        assertEquals("会员名或者手机号已存在", title(answer(a.findViewById(R.id.reg_btn))));
        ((EditText) a.findViewById(R.id.ev_name)).setText("newshop");
        ((EditText) a.findViewById(R.id.ev_referrer)).setText("nobody");
        assertEquals("推荐人不存在", title(answer(a.findViewById(R.id.reg_btn))));
        assertNull(user("newshop"));
    }

    @Test
    public void j56_forgotPasswordSetsTheChosenOne() {
        Login2Activity l = screen(Login2Activity.class);
        tap(l.findViewById(R.id.forget_pw));
        // The forgot-password link opens RetrieveActivity, whose fields are user, phone, new
        // password, repeat and second password.
        RetrieveActivity r = open(RetrieveActivity.class, started(RetrieveActivity.class));
        fill(r, new int[]{R.id.retrieve_user_name, R.id.retrieve_name, R.id.retrieve_password1, R.id.retrieve_password2,
                R.id.retrieve_tow_password}, "zhangsan", "13800000001", "abc123", "abc124", "222222");
        ((EditText) r.findViewById(R.id.retrieve_yanzhegnma)).setText(sms(r, R.id.retrieve_yanzhengbutton, "13800000001"));
        // abc123 against abc124 is caught on the client before any request.
        assertEquals("两次密码输入不一致", clickToast(r.findViewById(R.id.textView5)));
        ((EditText) r.findViewById(R.id.retrieve_password2)).setText("abc123");
        Dialog done = answer(r.findViewById(R.id.textView5));
        assertTrue(done instanceof SelfForgetDialog);
        // Success sets both the login password and the second password, 222222. Confirming the
        // dialog opens MainActivity at position 4.
        assertEquals("abc123", user("zhangsan").get("password"));
        assertEquals("222222", user("zhangsan").get("upwd"));
        done.findViewById(R.id.dialog_yes).performClick();
        assertEquals(4, started(MainActivity.class).getIntExtra("position", -1));
        assertTrue(r.isFinishing());
    }

    @Test
    public void forgotPasswordRules_clientChecksAndServerCodes() {
        RetrieveActivity r = screen(RetrieveActivity.class);
        // Required fields are checked in this order; each is filled with "1" as its toast appears.
        int[] ids = {R.id.retrieve_user_name, R.id.retrieve_name, R.id.retrieve_yanzhegnma};
        String[] says = {"用户名不能为空", "手机号不能为空", "验证码不能为空"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(says[i], clickToast(r.findViewById(R.id.textView5)));
            ((EditText) r.findViewById(ids[i])).setText("1");
        }
        // Three values overwrite all three fields. The later two-value fills leave the code
        // "123456" in place.
        fill(r, ids, "nobody", "13800000001", "123456");
        assertEquals("会员不存在", title(answer(r.findViewById(R.id.textView5))));
        // 13800000005 is lisi's stored mobile, so zhangsan exists but the phone does not match.
        fill(r, ids, "zhangsan", "13800000005");
        assertEquals("会员存在，手机号不正确", title(answer(r.findViewById(R.id.textView5))));
        fill(r, ids, "zhangsan", "13800000001");
        ((EditText) r.findViewById(R.id.retrieve_yanzhegnma)).setText("1" + sms(r, R.id.retrieve_yanzhengbutton, "13800000001"));
        // A code with an extra leading 1 fails the reset, and the stored password stays 123456.
        assertEquals("a wrong code", "重置密码失败", title(answer(r.findViewById(R.id.textView5))));
        assertEquals("123456", user("zhangsan").get("password"));
    }

    @Test
    public void j57_resetPasswordThroughTheRegisterScreen() {
        // OPTION 3 turns the registration screen into a password reset, with its own title and
        // button text and lin_fuwu hidden.
        RegisterActivity a = open(RegisterActivity.class, new Intent(app(), RegisterActivity.class).putExtra("OPTION", 3));
        assertEquals("忘记密码", text(a, R.id.reg_tabTv));
        assertEquals("确定", text(a, R.id.reg_btn));
        assertEquals(View.GONE, a.findViewById(R.id.lin_fuwu).getVisibility());
        filled(a, "zhangsan", "agent1", 0, "13800000001");
        // The reset stores password abc123 and second password 111111 from the form.
        assertEquals("密码修改成功", title(answer(a.findViewById(R.id.reg_btn))));
        assertEquals("abc123", user("zhangsan").get("password"));
        assertEquals("111111", user("zhangsan").get("upwd"));

        ((EditText) a.findViewById(R.id.ev_name)).setText("nobody");
        assertEquals("密码修改失败", title(answer(a.findViewById(R.id.reg_btn))));
        // With the update path down, the test checks only that the waiting dialog closes.
        standin.StandInServer.down = "home/member/updepassword";
        tap(a.findViewById(R.id.reg_btn));
        Dialog waiting = ShadowDialog.getLatestDialog();
        Harness.until(() -> !waiting.isShowing());
    }

    @Test
    public void j58_changeTheLoginPasswordFromTheProfile() {
        // The profile opens ChangeActivity with cha_tv hidden, and cha_1 leads to the
        // login-password form.
        UserActivity u = profile("zhangsan");
        tap(u.findViewById(R.id.user_xiudenglumima));
        ChangeActivity c = open(ChangeActivity.class, started(ChangeActivity.class));
        assertEquals("修改密码", text(c, R.id.change_tabTv));
        assertEquals(View.GONE, c.findViewById(R.id.cha_tv).getVisibility());
        tap(c.findViewById(R.id.cha_1));
        ChangePwActivity p = open(ChangePwActivity.class, started(ChangePwActivity.class));
        assertEquals("修改登录密码", text(p, R.id.pw_tabTv));
        // The old password 123456 matches the stored one, so the change toasts, finishes the
        // screen and stores abc123.
        fill(p, new int[]{R.id.pw_odl, R.id.pw_new, R.id.pw_ok}, "123456", "abc123", "abc123");
        assertEquals("修改成功", clickToast(p.findViewById(R.id.pw_btn)));
        assertTrue(p.isFinishing());
        assertEquals("abc123", user("zhangsan").get("password"));
    }

    @Test
    public void changePasswordRules_threeChecksThenAWrongOldSecondPassword() {
        Harness.login("zhangsan");
        // Extra value 2 switches ChangePwActivity to the second password.
        ChangePwActivity p = open(ChangePwActivity.class, new Intent(app(), ChangePwActivity.class).putExtra("ChangePwActivity", 2));
        assertEquals("修改二级密码", text(p, R.id.pw_tabTv));
        int[] ids = {R.id.pw_odl, R.id.pw_new, R.id.pw_ok};
        // Client checks come in order: empty new password, mismatch, same as old. Only the wrong
        // old password 000000 reaches the server, which refuses and leaves upwd at 654321.
        fill(p, ids, "654321", "", "");
        assertEquals("密码不能为空", clickToast(p.findViewById(R.id.pw_btn)));
        fill(p, ids, "654321", "111111", "222222");
        assertEquals("两次密码输入不一致", clickToast(p.findViewById(R.id.pw_btn)));
        fill(p, ids, "654321", "654321", "654321");
        assertEquals("新密码与旧密码不能一样", clickToast(p.findViewById(R.id.pw_btn)));
        fill(p, ids, "000000", "111111", "111111");
        assertEquals("原始密码错误", clickToast(p.findViewById(R.id.pw_btn)));
        assertFalse(p.isFinishing());
        assertEquals("654321", user("zhangsan").get("upwd"));
    }

    // ---- K. profile ----

    @Test
    public void j61_profileShowsMaskedCardAndSavesAChangedNickname() {
        // lisi's id card arrives masked: the first four and last four digits around six asterisks.
        ActivityController<UserActivity> p = profileScreen("lisi");
        UserActivity u = p.get();
        assertEquals("李小四", text(u, R.id.user_zhenshinameTv));
        assertEquals("lisi@example.com", text(u, R.id.user_nichengTv));
        Harness.until(() -> text(u, R.id.userCard).equals("3701******1234"));

        // The real-name row starts ChangeActivity with request 2. The profile is paused and
        // stopped first so that back can restart it.
        tap(u.findViewById(R.id.user_zhenshiname));
        IntentForResult req = forResult(u, ChangeActivity.class, 2);
        p.pause().stop();
        ChangeActivity c = open(ChangeActivity.class, req.intent);
        assertEquals("修改用户名", text(c, R.id.change_tabTv));
        ((EditText) c.findViewById(R.id.change_ev)).setText("小四");
        tap(c.findViewById(R.id.change_OK));
        // ChangeActivity returns result 10. back delivers it, and the profile shows the new name
        // before saving.
        assertEquals(10, shadowOf(c).getResultCode());
        back(p, req, c);
        assertEquals("小四", text(u, R.id.user_zhenshinameTv));

        // Saving stores the edited name as nickname, leaves mobile unchanged and finishes the
        // profile.
        assertEquals("保存成功", clickToast(u.findViewById(R.id.tv_baocun)));
        assertTrue(u.isFinishing());
        assertEquals("小四", user("lisi").get("nickname"));
        assertEquals("13800000005", user("lisi").get("mobile"));
    }

    @Test
    public void j62_avatarHandOffsToCameraAlbumAndCropThenUpload() throws Exception {
        UserActivity u = profile("lisi");
        // Choice 0 asks the camera with request 4; choice 1 asks PhotoActivity with request 18.
        tap(u.findViewById(R.id.user_icon));
        choose(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, forResult(u, null, 4).intent.getAction());

        tap(u.findViewById(R.id.user_icon));
        choose(1);
        IntentForResult pick = forResult(u, PhotoActivity.class, 18);
        // The path is set and the provider registered under the "media" authority before
        // PhotoActivity opens, so its grid lists exactly this one file.
        Media.path = png(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)).getPath();
        Robolectric.setupContentProvider(Media.class, "media");
        PhotoActivity p = open(PhotoActivity.class, pick.intent);
        GridView grid = (GridView) p.findViewById(R.id.photo_grid);
        assertEquals(1, grid.getAdapter().getCount());
        // Picking item 0 ends PhotoActivity with result 20 and the path under "data". That reply
        // is passed on to the profile, which then asks for a crop with code 162.
        grid.performItemClick(null, 0, 0);
        assertEquals(20, shadowOf(p).getResultCode());
        assertEquals(Media.path, shadowOf(p).getResultIntent().getStringExtra("data"));
        assertTrue(p.isFinishing());

        shadowOf(u).receiveResult(pick.intent, 20, shadowOf(p).getResultIntent());
        cropped(u, 162);
        assertNotNull(((BitmapDrawable) ((ImageView) u.findViewById(R.id.user_ic)).getDrawable()).getBitmap());
        // Saving uploads the cropped picture: face is stored under face/5_ with a positive size.
        assertEquals("保存成功", clickToast(u.findViewById(R.id.tv_baocun)));
        assertTrue(user("lisi").get("face").startsWith("face/5_"));
        assertTrue(Integer.parseInt(user("lisi").get("face_size")) > 0);
    }

    @Test
    public void j63_emailMustLookLikeOne() {
        ActivityController<UserActivity> p = profileScreen("zhangsan");
        UserActivity u = p.get();
        // The email row uses request 3. An address without @ is refused and the screen stays open;
        // a valid one returns result 10 and shows in user_nichengTv.
        tap(u.findViewById(R.id.user_youxiang));
        IntentForResult req = forResult(u, ChangeActivity.class, 3);
        p.pause().stop();
        ChangeActivity c = open(ChangeActivity.class, req.intent);
        assertEquals("修改邮箱", text(c, R.id.change_tabTv));
        assertEquals("邮箱格式不正确", type(c, R.id.change_ev, "zhangsan", R.id.change_OK));
        assertFalse(c.isFinishing());
        ((EditText) c.findViewById(R.id.change_ev)).setText("new@example.com");
        tap(c.findViewById(R.id.change_OK));
        assertEquals(10, shadowOf(c).getResultCode());
        back(p, req, c);
        assertEquals("new@example.com", text(u, R.id.user_nichengTv));
        assertEquals("保存成功", clickToast(u.findViewById(R.id.tv_baocun)));
        assertEquals("new@example.com", user("zhangsan").get("email"));
    }

    @Test
    public void j64_newPhoneNeedsTheSmsCode() {
        ActivityController<UserActivity> p = profileScreen("zhangsan");
        UserActivity u = p.get();
        tap(u.findViewById(R.id.user_shoujihao));
        IntentForResult req = forResult(u, TelEditActivity.class, 7);
        p.pause().stop();
        TelEditActivity t = open(TelEditActivity.class, req.intent);
        ((EditText) t.findViewById(R.id.vercode)).setText("0");
        // A send with a code typed but none requested does not finish TelEditActivity.
        tap(t.findViewById(R.id.send));
        assertFalse("no code was sent yet", t.isFinishing());
        assertEquals("请输入手机号", type(t, R.id.telNum, "1390000", R.id.getCode));
        ((EditText) t.findViewById(R.id.telNum)).setText("13900000009");
        ((EditText) t.findViewById(R.id.vercode)).setText("1" + sms(t, R.id.getCode, "13900000009"));
        // In round one the code has an extra leading 1. The profile's save refuses it with 验证码错误
        // and keeps the old mobile.
        tap(t.findViewById(R.id.send));
        back(p, req, t);
        assertEquals("验证码错误", clickToast(u.findViewById(R.id.tv_baocun)));
        assertFalse(u.isFinishing());
        assertEquals("13800000001", user("zhangsan").get("mobile"));

        tap(u.findViewById(R.id.user_shoujihao));
        req = forResult(u, TelEditActivity.class, 7);
        p.pause().stop();
        t = open(TelEditActivity.class, req.intent);
        ((EditText) t.findViewById(R.id.telNum)).setText("13900000009");
        ((EditText) t.findViewById(R.id.vercode)).setText(sms(t, R.id.getCode, "13900000009"));
        // In round two the right code finishes TelEditActivity with result 15. The profile shows
        // the new number, and saving stores it.
        tap(t.findViewById(R.id.send));
        assertTrue(t.isFinishing());
        assertEquals(15, shadowOf(t).getResultCode());
        back(p, req, t);
        assertEquals("13900000009", text(u, R.id.user_telTv));
        assertEquals("保存成功", clickToast(u.findViewById(R.id.tv_baocun)));
        assertEquals("13900000009", user("zhangsan").get("mobile"));
    }

    @Test
    public void j65_bindAnIdCard() {
        UserActivity u = profile("zhangsan");
        // zhangsan has no id card, so the card line is empty.
        assertEquals("", text(u, R.id.userCard));
        tap(u.findViewById(R.id.user_shiming));
        ChangeActivity c = open(ChangeActivity.class, started(ChangeActivity.class));
        assertEquals("绑定身份证", text(c, R.id.change_tabTv));
        assertEquals(View.VISIBLE, c.findViewById(R.id.msg).getVisibility());
        // A 17-digit number fails the format check and a duplicate 18-digit number is refused. A
        // new valid number is submitted for review, which finishes the screen and stores id_card.
        assertEquals("请输入正确身份证号", type(c, R.id.change_ev, "37010219900101123", R.id.change_OK));
        assertEquals("身份证有重复", type(c, R.id.change_ev, "370102199001011234", R.id.change_OK));
        assertEquals("提交成功，请等待审核", type(c, R.id.change_ev, "110101199001011238", R.id.change_OK));
        assertTrue(c.isFinishing());
        assertEquals("110101199001011238", user("zhangsan").get("id_card"));
    }

    @Test
    public void referrerQrCodeScannedOpensRegistrationWithTheReferrer() throws Exception {
        // shop1's push screen shows its name and a QR image, whose bitmap is saved to a file for
        // use as the scanned picture.
        Harness.login("shop1");
        PushActivity push = screen(PushActivity.class);
        assertEquals("shop1", text(push, R.id.push_name));
        File code = png(((BitmapDrawable) ((ImageView) push.findViewById(R.id.push_code)).getDrawable()).getBitmap());

        MsgActivity scan = screen(MsgActivity.class);
        tap(scan.findViewById(R.id.msg_pick));
        // The scan screen's pick asks PhotoActivity with request 21. A reply with result 20 and
        // the QR file path makes it start member registration with shop1 as referrer.
        IntentForResult pick = forResult(scan, PhotoActivity.class, 21);
        shadowOf(scan).receiveResult(pick.intent, 20, new Intent().putExtra("data", code.getPath()));
        RegisterActivity a = open(RegisterActivity.class, started(RegisterActivity.class));
        assertEquals("注册个人会员", text(a, R.id.reg_tabTv));
        assertEquals("shop1", text(a, R.id.ev_referrer));
    }
}
