/*
 * Hosts a web-based game in a WebView and connects it to the QuickSDK login, role-reporting,
 * payment and exit flows. onCreate builds the views and configures the WebView bridges. It then
 * reads string resources and either initializes the SDK at once or first asks for phone-state and
 * storage permissions, in which case onRequestPermissionsResult finishes the init. When auto-login
 * is set, the SDK init callback starts a delayed login, and a successful login shows the WebView
 * and loads the game URL with the user id appended. Page script calls back through the "android"
 * and "AndroidCall" bridges to report roles, start payments, pass version data or show a
 * forced-exit dialog, and each lifecycle event is forwarded to Sdk.
 */
package com.game.quick;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.game.version.Global;
import com.game.version.ResManager;
import com.game.version.VersionCompare;
import com.zalnetor.yiyou.R;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.lang.reflect.Method;
import java.util.Date;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the custom login button, registered in initView, routes its
 * clicks to onClick here.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    public boolean isIntercept = false;
    /**
     * Kept so inner Runnables and the bridge object can hand this activity to the SDK without
     * qualifying MainActivity.this.
     */
    private Activity mainActivity = this;
    private WebView webView;

    /**
     * Created in configFullPackage and exposed to page script as "Version"; initVersionInfo
     * forwards parsed parameters to this same instance.
     */
    private VersionCompare versionCompare;

    //游戏的url
    private String gameURL;

    //背景图片
    private ImageView gameBgImageView;
    //自定义的登录按钮
    private Button gameLoginbtn;

    /**
     * Must be set before getResId is first used, because getResId reads resources and the package
     * name through it.
     */
    private Context mContext;
    /**
     * Set true by loginSuccess and read by checkLogin to avoid a second SDK login call.
     */
    private boolean isLogin = false;
    //是否自动登录
    private Boolean isAutoLogin;
    // QuickSDK 产品参数，从字符串资源读取
    private String productCode;
    /**
     * productCode and productKey are filled in configJurisdiction and reused by
     * onRequestPermissionsResult, so an init started there depends on configJurisdiction having
     * run first.
     */
    private String productKey;
    private ImageView imv;
    private boolean sdkLoginBtnNeed = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK receives onCreate right after super, before any views are built or init is
        // called.
        Sdk.getInstance().onCreate(this);
        mContext = this.getApplicationContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        // The layout is looked up by name through getResId rather than R.layout, so mContext has
        // to be assigned on the line above.
        setContentView(getResId("my_activity_main", "layout"));
        // Order matters: initView finds webView and the login button, configFullPackage then
        // configures webView, and configJurisdiction toggles the button, so moving either later
        // call ahead of initView would touch null views.
        initView();
        configFullPackage();
        configJurisdiction();
    }

    // 读取配置，检查权限后初始化 SDK
    private void configJurisdiction() {
        // Boolean.valueOf gives true only for the text "true" in any letter case; any other
        // resource value means manual login through the button.
        isAutoLogin = Boolean.valueOf(getString(R.string.isAutoLogin));
        gameURL = getString(R.string.zy_app_url);
        productCode = getString(R.string.product_code);
        productKey = getString(R.string.product_key);
        //-----------通过登录按钮 或 自动登录进行登录----------
        if (isAutoLogin) {
            gameLoginbtn.setVisibility(View.GONE);
        } else {
            gameLoginbtn.setVisibility(View.VISIBLE);
        }

        // The SDK is told to use landscape only when the orientation resource is exactly "1".
        QuickSDK.getInstance().setIsLandScape(getString(R.string.zy_app_orientation).equals("1"));


        try {
            // Notifiers are registered and init runs at once only when both permissions are
            // already granted; otherwise init waits for onRequestPermissionsResult with request
            // code 1.
            if ((ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission
                    (MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager
                    .PERMISSION_GRANTED)) {
                initQkNotifiers();
                Sdk.getInstance().init(this, productCode, productKey);
            } else {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission
                        .READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } catch (Exception e) {
            // Any exception from the permission check falls back to the same request, so init
            // still goes through the permission-result path.
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission
                    .READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

    }

    /**
     * Registers the SDK callbacks; both call sites run it before Sdk.init so the init notifier is
     * already in place when init reports back.
     */
    private void initQkNotifiers() {
        //注册 SDK 的初始化、登录、注销、切换账号、支付、退出回调

        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                //sdk 初始化成功

                if (isAutoLogin) {//自动登录
                    // With auto-login, a successful init goes straight to sdkLogin, which waits
                    // 1.5 seconds before opening the SDK login.
                    sdkLogin();
                }


            }

            @Override
            public void onFailed(String code, String msg) {
                //sdk初始化失败
                Toast.makeText(getApplicationContext(), "SDK init failed msg: " + code + " | " + msg, Toast.LENGTH_SHORT).show();
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.w("MainActivity", "登录成功--->uid--->" + userInfo.getUID());
                if (userInfo != null) {
                    loginSuccess(userInfo);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                // Failed and cancelled logins both go through loginCancel, which either shows the
                // button again or retries when auto-login is on.
                loginCancel();
                Toast.makeText(getApplicationContext(), "SDK login failed msg: " + code + " | " + msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Log.w("MainActivity", "取消登录");
                loginCancel();
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                //退出登录成功
                Log.w("ContentValues", "setLogoutNotifier" );
                // The page reset and the new login are posted with runOnUiThread so the WebView is
                // only touched on the main thread, whatever thread delivers this callback.
                runOnUiThread(new Runnable() {
                    public void run() {

                        logOut();
                        sdkLogin();

                    }
                });
            }

            @Override
            public void onFailed(String code, String msg) {
                //退出登录失败
                Toast.makeText(getApplicationContext(), "SDK logout failed msg: " + code + " | " + msg, Toast.LENGTH_SHORT).show();
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                //切换账号成功
                Toast.makeText(getApplicationContext(), "切换账号成功 " + "新用户信息 msg: " + userInfo.toString(), Toast.LENGTH_SHORT).show();
                // A non-null user after a switch reloads the game for that user through
                // loginSuccess; otherwise a fresh login is started.
                if(userInfo!=null){
                    loginSuccess(userInfo);
                }else{
                    sdkLogin();
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                //切换账号失败
                Toast.makeText(getApplicationContext(), "SDK SwitchAccountNotifier failed msg: " + code + " | " + msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplicationContext(), "切换账号取消  ", Toast.LENGTH_SHORT).show();
            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
            }

            @Override
            public void onFailed(String sdkOrderId, String cpOrderId, String msg) {

            }

            @Override
            public void onCancel(String s) {

            }


        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                //退出sdk成功
                Log.w("ContentValues", "setExitNotifier" );

                // On a confirmed SDK exit the page is blanked and the process is ended.
                webView.loadUrl("");
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());

            }

            @Override
            public void onFailed(String msg, String msg2) {
                Log.w("ContentValues", "setExitNotifierfail" );
                //退出sdk失败
            }
        });

    }

    /**
     * Returns 0 when this package has no resource of that name and type, as getIdentifier does.
     */
    public int getResId(String resName, String resType) {
        return mContext.getResources().getIdentifier(resName, resType, mContext.getPackageName());
    }

    /**
     * Publishes this activity to Global.main and points ResManager.resPath at the app's external
     * Pictures directory before the version bridge is created and registered.
     */
    private void configFullPackage() {

        Global.main = this;

        ResManager.resPath = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();

        versionCompare = new VersionCompare();

        webView.getSettings().setJavaScriptEnabled(true);
        // The @JavascriptInterface methods of this activity and of versionCompare become callable
        // from any page loaded in the WebView, as AndroidCall and Version.
        webView.addJavascriptInterface(this, "AndroidCall");
        webView.addJavascriptInterface(versionCompare, "Version");
        webView.getSettings().setDomStorageEnabled(true);

        try {
            // The setter is looked up by reflection and called with true so pages loaded from file
            // URLs may read other origins; if the lookup or call throws, the catch only prints the
            // trace.
            Method m = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
            if (m != null) {
                m.invoke(webView.getSettings(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        View rootView = getWindow().getDecorView();
        // Keeps the display from sleeping for as long as this window is shown.
        rootView.setKeepScreenOn(true);

        ViewTreeObserver vto = rootView.getViewTreeObserver();
        // The system UI flags are reapplied on every global layout pass, so they are restored
        // whenever the layout changes.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                setSystemUiVisibility();
            }
        });
    }

    private void setSystemUiVisibility() {
        final View decorView = getWindow().getDecorView();
        // Only API levels above 11 and below 19 take the first branch; all other levels request
        // hidden navigation, fullscreen and sticky immersive mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            decorView.setSystemUiVisibility(View.GONE);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Called from script as AndroidCall.initVersionInfo with JSON such as
     * {"version":3,"mapUrl":"map.json","callbackName":"onVer"}; the three fields go unchanged to
     * versionCompare.initVersion.
     */
    @JavascriptInterface
    public void initVersionInfo(String params) {
        Log.e("MyTest1", params);

        // Malformed JSON, a missing key or a non-numeric version makes a getter throw; the empty
        // catch swallows it, so initVersion is simply not called.
        try {
            JSONObject json = new JSONObject(params);
            int version = json.getInt("version");
            String mapUrl = json.getString("mapUrl");
            String callbackName = json.getString("callbackName");

            versionCompare.initVersion(version, mapUrl, callbackName);

        } catch (Exception e) {

        }
    }

    //自定义该游戏的控件
    private void initView() {
        gameLoginbtn = findViewById(R.id.gameLoginBtn);
        gameLoginbtn.setOnClickListener(this);
        gameBgImageView = findViewById(R.id.gameBg);
        String isExisBg = getString(R.string.isExisBg);
        // The background image stays visible for any resource value except exactly "0".
        gameBgImageView.setVisibility(isExisBg.equals("0") ? View.GONE : View.VISIBLE);

        webView = findViewById(R.id.root_web_view);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setDomStorageEnabled(true);// 是否使用本地存储.启用并使用该 web 应用程序的 DOM 存储API。
        webSettings.setDisplayZoomControls(true); // 是否显示缩放按钮
        webSettings.setDefaultTextEncodingName("UTF-8");//设置文本编码
        webSettings.setEnableSmoothTransition(true); // 平移缩放时是否平滑过渡
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadsImagesAutomatically(true); //是否自动加载图片，默认为true
        webSettings.setLoadWithOverviewMode(true);//缩小内容以适应屏幕宽度
        webSettings.setNeedInitialFocus(true); //是否需要初始焦点
        webSettings.setSupportMultipleWindows(true);  // 设置multiwindow
        webSettings.setSupportZoom(true); // 支持缩放.
        webSettings.setUseWideViewPort(true);//支持 viewport 元标签
        webSettings.setBuiltInZoomControls(true);//启用内置缩放控件

        // 媒体播放无需用户手势
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets game audio and video start without a tap, from API 17 on.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // 启用安全浏览
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true);
        }
        // Renders the WebView through a hardware layer.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);


        // Bridge object registered as "android": script calls upload, pay and logout on it, and
        // each posts its SDK or dialog work to the UI thread because these calls arrive on a
        // WebView bridge thread.
        webView.addJavascriptInterface(new Object() {
            // Reports role data with only server, role id, name and level taken from the page, the
            // rest being fixed constants; type "0" passes true as the last argument of
            // setGameRoleInfo and any other type passes false.
            @JavascriptInterface
            public void upload(final String type, final String userLev, final String userId, final String userName, final String zoneId) {
                Log.w("ContentValues", "upload-->" + userName + "-->" + userLev + "--type-->" + type);

                runOnUiThread(new Runnable() {
                    public void run() {
                        //调用SDK中的数据上报接口
                        GameRoleInfo gameRoleInfo = new GameRoleInfo();
                        gameRoleInfo.setServerID(zoneId);
                        gameRoleInfo.setServerName(zoneId);
                        gameRoleInfo.setGameRoleName(userName); //角色名称
                        gameRoleInfo.setGameRoleID(userId);            //角色id
                        gameRoleInfo.setGameUserLevel(userLev);          //角色等级
                        gameRoleInfo.setVipLevel("0");               //vip等级固定为“0”
                        gameRoleInfo.setGameBalance("0");              //角色的虚拟货币固定为“0”
                        gameRoleInfo.setPartyName("1");// 帮派名称
                        gameRoleInfo.setRoleCreateTime(String.valueOf(new Date().getTime() / 1000));// 角色创建时间，取当前时间（秒）
                        //以下为 RoleDataPro 相关字段，均填默认值
                        gameRoleInfo.setPartyId("1");// 帮派id
                        gameRoleInfo.setGameRoleGender("1");// 角色性别
                        gameRoleInfo.setGameRolePower("1");// 角色战力
                        gameRoleInfo.setPartyRoleId("1");// 角色在帮派中的id
                        gameRoleInfo.setPartyRoleName("1");// 角色在帮派中的名称
                        gameRoleInfo.setProfessionId("1");// 角色职业id
                        gameRoleInfo.setProfession("1"); // 角色职业名称
                        gameRoleInfo.setFriendlist("无");// 好友关系列表
                        // 角色信息上报，type 为 "0" 时按创建角色上报

                        if (type.equals("0")) {
                            User.getInstance().setGameRoleInfo(mainActivity, gameRoleInfo, true);
                        } else {
                            User.getInstance().setGameRoleInfo(mainActivity, gameRoleInfo, false);
                        }
                    }
                });
            }

            // priceNum must be an integer string: "6" sets amount and unit price to 6 and the
            // goods id to "6" with count 1, while "6.00" makes Integer.valueOf throw on the bridge
            // thread before any payment is posted.
            @JavascriptInterface
            public void pay(final String goodsName, final String priceNum, final String cpOrderId, final String id, final String name, final String zid, final String level) {

                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                gameRoleInfo.setServerID(zid);             // 所属区服
                gameRoleInfo.setServerName(zid);           // 所属区服名称
                gameRoleInfo.setGameRoleName(name);        // 角色昵称
                gameRoleInfo.setGameRoleID(id);            // 角色ID
                gameRoleInfo.setGameUserLevel(level);      // 角色等级
                gameRoleInfo.setVipLevel("0");             // VIP等级
                gameRoleInfo.setGameBalance("0");          // 游戏币余额
                gameRoleInfo.setPartyName("");             // 所属帮派/组织
                gameRoleInfo.setRoleCreateTime(String.valueOf(new Date().getTime() / 1000));// 角色创建时间，取当前时间（秒）

                // 生成订单实体
                final OrderInfo orderInfo = new OrderInfo();

                orderInfo.setCpOrderID(cpOrderId);  //设置CP订单号

                orderInfo.setGoodsName(goodsName);  //设置道具名称

                orderInfo.setCount(1);              //设置购买数量

                orderInfo.setAmount(Integer.valueOf(priceNum));            //设置总金额

                orderInfo.setPrice(Integer.valueOf(priceNum));             //设置单价

                orderInfo.setGoodsDesc(goodsName);  //设置道具描述

                orderInfo.setGoodsID(priceNum);            //设置道具ID，此处使用充值金额

                // The CP order id is also sent as the order's extras parameter.
                orderInfo.setExtrasParams(cpOrderId);

                Log.e("ContentValues", "pay: start pay | " + zid + " | " + name + " | " + id + " | " + level + " | " + goodsName + " | " + priceNum + " | " + cpOrderId);

                runOnUiThread(new Runnable() {
                    public void run() {
                        // Only the SDK pay call is posted to the UI thread; the order and role
                        // objects are built on the bridge thread and captured by this Runnable.
                        Payment.getInstance().pay(MainActivity.this, orderInfo, gameRoleInfo);
                    }
                });
            }

            @JavascriptInterface
            public void logout() {
                Log.w("ContentValues", "logout--------------->");
                runOnUiThread(new Runnable() {
                    public void run() {
                        dinghao();
                    }
                });
            }
        }, "android");


    }

    /**
     * The dialog is non-cancelable, so back or an outside touch cannot dismiss it; confirming
     * calls Sdk.exit and then System.exit at once, without waiting for the exit notifier.
     */
    private void dinghao() {

        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMessage("您的账号在其他设备上登录,点击确定退出游戏")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Sdk.getInstance().exit(MainActivity.this);
                        System.exit(0);
                    }
                })
                .show();

    }

    @Override
    public void onClick(View v) {
        Log.w("MainActivity", "点击了屏幕");

        // Only the login button starts a login; other views routed here are just logged.
        if (v.getId() == R.id.gameLoginBtn) {
            Log.w("MainActivity", "点击了登录按钮");
            sdkLogin();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result comes from an interrupted request; returning here leaves the SDK
        // uninitialized until configJurisdiction runs again.
        if (grantResults.length == 0) {
            return; // 请求被打断，结果为空：当作取消
        }
        // Only the first result, phone state, decides: storage may be denied and init still runs,
        // while a phone-state denial ends the process.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initQkNotifiers();
            Sdk.getInstance().init(this, productCode, productKey);
        } else {
            System.exit(0);
            finish();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed here and turned into the exit flow, so the hardware back key does not
        // reach onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.w("ContentValues", "---->点击返回箭头");
            //返回键
            sdkLogout();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
        Log.w("ContentValues", "onStop---------");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(this);
        // Forwarding destroy to the SDK is followed by ending the process, so this activity's
        // destruction always ends the app.
        System.exit(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents go to the SDK with nothing handled in the activity itself.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from activities the SDK starts, such as login or payment screens, are passed
        // back to it with the original codes.
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    public void setUserInfo() {
    }


    private void checkLogin() {
        if (!isLogin) {//判断是否已经登录
            User.getInstance().login(this);
        }
    }

    /**
     * Each call posts its own login 1.5 seconds later through a new Handler on the calling
     * thread's looper, and the inner runOnUiThread keeps the SDK login on the main thread; several
     * calls within that window queue several login prompts.
     */
    private void sdkLogin() {

        Log.w("ContentValues", "登录操作 --------------》");
        Handler handler = new Handler();
        // 延迟 1.5 秒后在主线程调起 SDK 登录
        final Runnable r = new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        User.getInstance().login(MainActivity.this);
                    }
                });
            }
        };

        handler.postDelayed(r, 1500);
    }

    /**
     * In manual mode the game is hidden and blanked and the button comes back; with auto-login a
     * cancelled login is retried, so repeated cancels keep reopening it after each 1.5-second
     * delay.
     */
    private void loginCancel() {
        //当不是自动登录时，显示登录按钮
        if (!isAutoLogin) {
            gameLoginbtn.setVisibility(View.VISIBLE);

            webView.setVisibility(View.GONE);

            webView.loadUrl("");
        } else {
            //当自动登录时，取消登录 再次触发登录
            sdkLogin();
        }


    }

    /**
     * Hides the button and background, shows the WebView and loads the game; for a base URL ending
     * in /index.html and uid 1001 the page loaded ends in /index.html?user_id=1001.
     */
    private void loginSuccess(UserInfo userInfo) {

        //自定义该游戏的登录按钮
        gameLoginbtn.setVisibility(View.GONE);

        gameBgImageView.setVisibility(View.GONE);
        //展示游戏的界面---》自定义
        webView.setVisibility(View.VISIBLE);
        //游戏请求，---》自定义
        Log.w("ContentValues", "url----" + ">" + gameURL + "?user_id=" + userInfo.getUID());

        webView.loadUrl(gameURL + "?user_id=" + userInfo.getUID());
        isLogin = true;
    }


    /**
     * Blanks and hides the page but leaves isLogin and the login button unchanged; the logout
     * notifier follows this with sdkLogin.
     */
    private void logOut() {

        webView.loadUrl("");
        webView.setVisibility(View.GONE);
    }

    /**
     * When the SDK reports that it shows its own exit dialog, Sdk.exit is called directly and the
     * exit notifier ends the process; otherwise a local dialog asks first, and Cancel just closes
     * it.
     */
    private void sdkLogout() {

        boolean isShowExitDialog = QuickSDK.getInstance().isShowExitDialog();
        if (isShowExitDialog) {
            Sdk.getInstance().exit(mainActivity);
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(MainActivity.this);
                            System.exit(0);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }


    private void exitApp() {
        Log.w("ContentValues", "exitApp");
        // Above API 7 the app is moved behind the home screen rather than ended; older levels
        // restart the package through ActivityManager.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else {
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            manager.restartPackage(getPackageName());
        }
    }

    @Override
    public void onBackPressed() {
        Log.w("ContentValues", "---onBackPressed");
        super.onBackPressed();
    }
}
