/*
 * Lets the user pick a file or image, upload it, and then post a caption with the uploaded link.
 * initialize binds the views, preferences, request clients and listeners. initializeLogic runs
 * only after the storage-permission step; it checks the device, styles the views, sets the post
 * endpoint and starts the pas request. textview19 is the shared state: it is empty until the ledit
 * listener writes the uploaded URL into it, and textview18 and textview1 do nothing while it is
 * empty. One Timer drives both the progress animation and a delayed preview reload, and most
 * actions first call vpn() and close the whole task if it returns true.
 */
package Ledit.app;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

public class VipActivity extends AppCompatActivity {

    /**
     * Request codes for the two pickers below (fpo for any file type, fpl for images);
     * onActivityResult switches on them to choose the handling branch.
     */
    public final int REQ_CD_FPO = 101;
    public final int REQ_CD_FPL = 102;

    /**
     * One Timer shared by _progress and the delayed preview reload in onActivityResult; its tasks
     * run on the timer thread, so each one posts its view work back through runOnUiThread.
     */
    private Timer _timer = new Timer();

    private LinearLayout linear26;
    private LinearLayout li;
    private LinearLayout linear43;
    private TextView textview17;
    private ImageView imageview1;
    private LinearLayout linear46;
    private ScrollView vscroll3;
    private TextView textview18;
    private LinearLayout linear4;
    private LinearLayout lin;
    private TextView textview19;
    private TextView textview20;
    private LinearLayout linear48;
    private ProgressBar progressbar1;
    private TextView textview21;
    private CardView cardview2;
    private CardView cardview1;
    private LinearLayout linear45;
    private LinearLayout linear50;
    private LinearLayout linear49;
    private TextView textview22;
    private LinearLayout linear51;
    private TextView textview23;
    private LinearLayout linear52;
    private ImageView imageview13;
    private ImageView imageview12;
    private LinearLayout linear47;
    private TextView textview1;
    private LinearLayout line;
    private ImageView emoji;
    private EditText edittext;
    private SharedPreferences send;
    private SharedPreferences o;
    private SharedPreferences em;
    /**
     * goo sends the finished post, ledit sends the Base64 upload, and pas makes the request
     * started in initializeLogic; each reports to its own listener, assigned in initialize.
     */
    private RequestNetwork goo;
    private Vibrator mo;
    private SharedPreferences sh;
    private SharedPreferences name;
    private SharedPreferences prof;
    private SharedPreferences e;
    private SharedPreferences dataen;
    private SharedPreferences post;
    private SharedPreferences Per;
    private RequestNetwork ledit;
    private SharedPreferences psw;
    private SharedPreferences tik;
    private RequestNetwork pas;

    private TimerTask lll;

    private HashMap<String, Object> mapo = new HashMap<>();
    /**
     * Empty until initializeLogic assigns the post endpoint; textview1 posts to whatever value it
     * holds at that moment.
     */
    private String link = "";
    private String password = "";
    private String keynet = "";
    private HashMap<String, Object> mai = new HashMap<>();
    private HashMap<String, Object> ha = new HashMap<>();
    /**
     * Reused twice: uploadFileBase64 fills it as request params, and the ledit listener replaces
     * it with the parsed response.
     */
    private HashMap<String, Object> bj = new HashMap<>();
    private String g = "";
    /**
     * Filled by the pas listener from key "15" of the first element of that response.
     */
    private String pasg = "";
    private HashMap<String, Object> pal = new HashMap<>();
    private String sec = "";
    private HashMap<String, Object> bj2 = new HashMap<>();
    private String jh = "";
    private String path = "";
    private String url = "";
    private String ra = "";
    private ArrayList<HashMap<String, Object>> map = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> agaj = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> l = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> mapoug = new ArrayList<>();

    private Intent go = new Intent();
    private Calendar llll = Calendar.getInstance();
    /**
     * Both pickers use ACTION_GET_CONTENT with multiple selection allowed, so a result may arrive
     * as ClipData rather than a single data Uri.
     */
    private Intent fpo = new Intent(Intent.ACTION_GET_CONTENT);
    private Intent fpl = new Intent(Intent.ACTION_GET_CONTENT);
    private TimerTask tm;
    private TimerTask taimer;
    private RequestNetwork.RequestListener _goo_request_listener;
    private RequestNetwork.RequestListener _ledit_request_listener;
    private RequestNetwork.RequestListener _pas_request_listener;

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.vip);
        initialize(_savedInstanceState);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
        } else {
            initializeLogic();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code is checked, so initializeLogic runs whether the user grants or
        // denies the permission; the code 1001 request made inside initializeLogic does not
        // trigger it again.
        if (requestCode == 1000) {
            initializeLogic();
        }
    }

    /**
     * Wiring only: nothing here runs network or checks except the listener bodies, which fire
     * later when their requests return.
     */
    private void initialize(Bundle _savedInstanceState) {

        linear26 = findViewById(R.id.linear26);
        li = findViewById(R.id.li);
        linear43 = findViewById(R.id.linear43);
        textview17 = findViewById(R.id.textview17);
        imageview1 = findViewById(R.id.imageview1);
        linear46 = findViewById(R.id.linear46);
        vscroll3 = findViewById(R.id.vscroll3);
        textview18 = findViewById(R.id.textview18);
        linear4 = findViewById(R.id.linear4);
        lin = findViewById(R.id.lin);
        textview19 = findViewById(R.id.textview19);
        textview20 = findViewById(R.id.textview20);
        linear48 = findViewById(R.id.linear48);
        progressbar1 = findViewById(R.id.progressbar1);
        textview21 = findViewById(R.id.textview21);
        cardview2 = findViewById(R.id.cardview2);
        cardview1 = findViewById(R.id.cardview1);
        linear45 = findViewById(R.id.linear45);
        linear50 = findViewById(R.id.linear50);
        linear49 = findViewById(R.id.linear49);
        textview22 = findViewById(R.id.textview22);
        linear51 = findViewById(R.id.linear51);
        textview23 = findViewById(R.id.textview23);
        linear52 = findViewById(R.id.linear52);
        imageview13 = findViewById(R.id.imageview13);
        imageview12 = findViewById(R.id.imageview12);
        linear47 = findViewById(R.id.linear47);
        textview1 = findViewById(R.id.textview1);
        line = findViewById(R.id.line);
        emoji = findViewById(R.id.emoji);
        edittext = findViewById(R.id.edittext);
        send = getSharedPreferences("send", Activity.MODE_PRIVATE);
        o = getSharedPreferences("o", Activity.MODE_PRIVATE);
        em = getSharedPreferences("em", Activity.MODE_PRIVATE);
        goo = new RequestNetwork(this);
        mo = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        sh = getSharedPreferences("sh", Activity.MODE_PRIVATE);
        name = getSharedPreferences("name", Activity.MODE_PRIVATE);
        prof = getSharedPreferences("prof", Activity.MODE_PRIVATE);
        e = getSharedPreferences("e", Activity.MODE_PRIVATE);
        dataen = getSharedPreferences("dataen", Activity.MODE_PRIVATE);
        post = getSharedPreferences("post", Activity.MODE_PRIVATE);
        Per = getSharedPreferences("Per", Activity.MODE_PRIVATE);
        ledit = new RequestNetwork(this);
        psw = getSharedPreferences("psw", Activity.MODE_PRIVATE);
        // Any MIME type with multiple selection; onActivityResult still uploads only the first
        // chosen item.
        fpo.setType("*/*");
        fpo.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        tik = getSharedPreferences("tik", Activity.MODE_PRIVATE);
        pas = new RequestNetwork(this);
        fpl.setType("image/*");
        fpl.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        imageview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // Leaving always goes to GroupleditActivity and finishes this screen, so it does
                // not stay on the back stack; onBackPressed does the same.
                Intent g = new Intent(getApplicationContext(), GroupleditActivity.class);
                startActivity(g);
                Animatoo.animateFade(VipActivity.this);
                finish();
            }
        });

        textview18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // Acts only after an upload has filled textview19 with its URL: it hides the
                // picking area and the progress bar and shows linear45.
                if (!textview19.getText().toString().equals("")) {
                    textview19.setVisibility(View.GONE);
                    linear45.setVisibility(View.VISIBLE);
                    textview18.setVisibility(View.GONE);
                    edittext.performClick();
                    linear46.setVisibility(View.GONE);
                    progressbar1.setVisibility(View.GONE);
                }
            }
        });

        linear50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // Tab switching: highlights textview22 and its underline linear51, clears the
                // other tab, and shows cardview1 while hiding cardview2.
                textview22.setTextColor(0xFF2196F3);
                textview23.setTextColor(0xFF000000);
                linear51.setBackgroundColor(0xFF2196F3);
                linear52.setBackgroundColor(0x00000000);
                cardview1.setVisibility(View.VISIBLE);
                cardview2.setVisibility(View.GONE);
            }
        });

        linear49.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // Only shows an information text and a message; unlike linear50 it does not switch
                // cards.
                textview21.setText("شما میتوانید عکس ها را در همین بخش ویدیو آپلود کنید در آپدیت بعدی بخش عکس و فیلم جدا میشود");
                SketchwareUtil.showMessage(getApplicationContext(), "در آپدیت بعدی");
            }
        });

        imageview13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // Image picker; the result goes through the REQ_CD_FPL branch, including the
                // file-name check and the multipart upload.
                startActivityForResult(fpl, REQ_CD_FPL);
            }
        });

        imageview12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // finishAffinity closes every activity in this task, not just this screen,
                // whenever vpn() reports a tunnel interface.
                if (vpn()) {
                    SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
                    finishAffinity();
                } else {
                    startActivityForResult(fpo, REQ_CD_FPO);
                }
            }
        });

        textview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                if (vpn()) {
                    SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
                    finishAffinity();
                } else {
                    try {
                        // Posting needs a finished upload; while textview19 is empty a tap does
                        // nothing at all, not even the vibration.
                        if (!textview19.getText().toString().equals("")) {
                            llll = Calendar.getInstance();
                            mo.vibrate(100);
                            mapo = new HashMap<>();
                            mapo.put("name", name.getString("name", ""));
                            mapo.put("text", edittext.getText().toString());
                            // The stamp is the date as yyyy/MM/dd, then three spaces, then HH:mm,
                            // all taken from the single Calendar read above so both parts refer to
                            // the same moment.
                            mapo.put("taim", new SimpleDateFormat("yyyy/MM/dd").format(llll.getTime()).concat("   ".concat(new SimpleDateFormat("HH:mm").format(llll.getTime()))));
                            // Each value comes from its own preferences file; note that prof is
                            // read under the key "Prof" with a capital P, while the others use
                            // their file name as the key.
                            mapo.put("ID", sh.getString("sh", ""));
                            mapo.put("prof", prof.getString("Prof", ""));
                            mapo.put("img", textview19.getText().toString());
                            mapo.put("tik", tik.getString("tik", ""));
                            // The request is started before the inputs are cleared, so the map
                            // already holds the caption and URL when they are emptied.
                            goo.setParams(mapo, 0);
                            goo.startRequestNetwork("POST", link, "h", _goo_request_listener);
                            edittext.setText("");
                            // Clearing textview19 disables this button and textview18 again until
                            // another upload succeeds, which stops a second tap from posting the
                            // same entry twice.
                            textview19.setText("");
                            LayoutInflater layoutInflaterTitle = getLayoutInflater();
                            View CustomTitle = layoutInflaterTitle.inflate(R.layout.tostt, null);
                            TextView t = CustomTitle.findViewById(R.id.textview1);
                            t.setText("لطفا صبر کنید");
                            LinearLayout l = CustomTitle.findViewById(R.id.linear1);
                            // A custom toast built from the tostt layout; its inner linear1 gets a
                            // rounded amber background with a dark border just after show(), while
                            // the toast is still visible.
                            Toast toast = new Toast(getApplicationContext());
                            toast.setDuration(toast.LENGTH_LONG);
                            toast.setView(CustomTitle);
                            toast.show();
                            GradientDrawable cn = new GradientDrawable();
                            cn.setColor(Color.parseColor("#FFC107"));
                            cn.setCornerRadius(30);
                            cn.setStroke(5, Color.parseColor("#212121"));
                            l.setBackground(cn);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

        emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
            }
        });

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
                final String _charSeq = _param1.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
            }

            @Override
            public void afterTextChanged(Editable _param1) {
            }
        });

        // Success is only marked when the response parses as a JSON array of objects; if parsing
        // throws, the catch leaves the counter unchanged and the user stays on this screen.
        _goo_request_listener = new RequestNetwork.RequestListener() {
            @Override
            public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
                try {
                    map = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // The counter is kept as a string: absent becomes "0" and then "1", and "4"
                    // becomes "5". commit() writes it synchronously, so it is saved before the
                    // activity finishes.
                    post.edit().putString("post", String.valueOf(Integer.parseInt(post.getString("post", "0")) + 1)).commit();
                    go.setClass(getApplicationContext(), GroupleditActivity.class);
                    startActivity(go);
                    finish();
                } catch (Exception e) {
                }
            }

            @Override
            public void onErrorResponse(String _tag, String _message) {
            }
        };

        // Expects a JSON object with a "Url" key. A missing key raises a NullPointerException,
        // which lands in the catch and shows an error message, so textview19 stays empty and
        // posting stays blocked.
        _ledit_request_listener = new RequestNetwork.RequestListener() {
            @Override
            public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
                try {
                    bj = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Jumps the bar to 100, past the 80 at which _progress stops, so a full bar
                    // means the upload response arrived.
                    progressbar1.setProgress(100);
                    Glide.with(getApplicationContext()).load(Uri.parse(bj.get("Url").toString())).into(imageview12);
                    // Writing the URL here is what enables textview18 and textview1.
                    textview19.setText(bj.get("Url").toString());
                } catch (Exception e) {
                    SketchwareUtil.showMessage(getApplicationContext(), "مشکل در ارسال, ".concat(e.toString()));
                }
            }

            @Override
            public void onErrorResponse(String _tag, String _message) {
            }
        };

        // An empty array makes get(0) throw, and the catch then leaves pasg unchanged.
        _pas_request_listener = new RequestNetwork.RequestListener() {
            @Override
            public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
                try {
                    mapoug = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    pasg = mapoug.get(0).get("15").toString();
                } catch (Exception e) {
                }
            }

            @Override
            public void onErrorResponse(String _tag, String _message) {
            }
        };
    }

    /**
     * Runs once the permission step from onCreate finishes. Later steps rely on it, because it is
     * the only place that sets link and the starting visibility of linear45 and textview19.
     */
    private void initializeLogic() {
        // Close on system or debuggable builds
        try {
            // finish() does not return early, so the rest of this method still runs for this call.
            if ((getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                finish();
            }
        } catch (Exception e) {
        }
        // Exit when running as root
        try {
            // If no su binary exists, exec throws and the catch skips the check. Otherwise the
            // first token of the id output, for example "uid=0(root)", is tested for uid=0.
            Process p = Runtime.getRuntime().exec(new String[]{"su", "-c", "id"});
            InputStream inputstream = p.getInputStream();
            Scanner scanner = new Scanner(inputstream);
            if (scanner.hasNext()) {
                String output = scanner.next();
                if (output.contains("uid=0")) {
                    System.exit(0);
                }
            }
        } catch (Exception e) {
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        GradientDrawable bn = new GradientDrawable();
        bn.setColor(0xFFEEEEEE);
        // Eight values give an x and y radius for each of the four corners, all 19dp converted to
        // pixels through getDip.
        bn.setCornerRadii(new float[]{getDip(19), getDip(19), getDip(19), getDip(19), getDip(19), getDip(19), getDip(19), getDip(19)});
        line.setElevation(getDip(0));
        line.setBackground(bn);
        textview22.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.NORMAL);
        textview23.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.NORMAL);
        cardview2.setVisibility(View.GONE);
        link = "https://shield.litebase.ir/insert_YOUR_INSERT_ID.php";
        // A second request for the same permission, made with code 1001;
        // onRequestPermissionsResult ignores that code.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
            }
        }
        // English labels are used only when dataen holds exactly "en"; any other value keeps the
        // layout's own text.
        if (dataen.getString("dataen", "").equals("en")) {
            textview17.setText("Post");
            textview1.setText("confirmation");
            edittext.setHint("caption");
        }
        vscroll3.setHorizontalScrollBarEnabled(false);
        vscroll3.setVerticalScrollBarEnabled(false);
        vscroll3.setOverScrollMode(View.OVER_SCROLL_NEVER);
        android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
        // Casting to int drops the fraction of the density, so 2.75 becomes 2 and gives a 68-pixel
        // radius from 34 * N; a density of 0.75 would become 0 and give square corners with no
        // elevation.
        int N = (int) getApplicationContext().getResources().getDisplayMetrics().density;
        GG.setColor(0xFF7388C9);
        GG.setCornerRadius(34 * N);
        li.setElevation(2 * N);

        // One empty state set matches every view state, so the ripple always uses that single
        // color over the GG background.
        int[][] states = {{}};
        int[] colors = {0xFF7388C9};

        ColorStateList myList = new ColorStateList(states, colors);
        android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(myList, GG, null);

        li.setBackground(RE);
        li.setClickable(true);
        android.graphics.drawable.GradientDrawable GG5 = new android.graphics.drawable.GradientDrawable();
        int N7 = (int) getApplicationContext().getResources().getDisplayMetrics().density;
        GG5.setColor(0xFFFFFFFF);
        GG5.setCornerRadius(34 * N7);
        lin.setElevation(N7);

        int[][] states5 = {{}};
        int[] colors5 = {0xFFF1F1F3};
        ColorStateList myList5 = new ColorStateList(states5, colors5);
        android.graphics.drawable.RippleDrawable RE5 = new android.graphics.drawable.RippleDrawable(myList5, GG5, null);
        lin.setBackground(RE5);
        lin.setClickable(true);
        android.graphics.drawable.GradientDrawable GG2 = new android.graphics.drawable.GradientDrawable();
        int N2 = (int) getApplicationContext().getResources().getDisplayMetrics().density;
        GG2.setColor(0xFF7388C9);
        GG2.setCornerRadius(42 * N2);
        linear45.setElevation(2 * N2);
        int[][] states2 = {{}};
        int[] colors2 = {0xFF7388C9};
        ColorStateList myList2 = new ColorStateList(states2, colors2);
        android.graphics.drawable.RippleDrawable RE2 = new android.graphics.drawable.RippleDrawable(myList2, GG2, null);
        linear45.setBackground(RE2);
        linear45.setClickable(true);
        linear45.setVisibility(View.GONE);
        textview19.setVisibility(View.GONE);
        // The preview appears only if textview19 already holds text other than "" or a single
        // space.
        if (!textview19.getText().toString().equals("") && !textview19.getText().toString().equals(" ")) {
            imageview12.setVisibility(View.VISIBLE);
        }
        // The pas request goes out only when no tunnel interface is found, and it sends the pal
        // map, which nothing here fills.
        if (vpn()) {
            SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
            finishAffinity();
        } else {
            sec = "https://shield.litebase.ir/filter_YOUR_FILTER_ID.php";
            pas.setParams(pal, 0);
            pas.startRequestNetwork("POST", sec, "hg", _pas_request_listener);
        }
        textview17.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.NORMAL);
        textview20.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.NORMAL);
        textview21.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.NORMAL);
        edittext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.NORMAL);
        textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.NORMAL);
        textview18.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.NORMAL);
    }

    @Override
    protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
        super.onActivityResult(_requestCode, _resultCode, _data);
        // For any OK result with data, the first chosen item is sent to uploadFileBase64 before
        // the per-code handling. It uses getData when present and the first ClipData item
        // otherwise.
        if (_resultCode == RESULT_OK && _data != null) uploadFileBase64(_data.getData() != null ? _data.getData() : _data.getClipData().getItemAt(0).getUri());
        switch (_requestCode) {
            case REQ_CD_FPO:
                if (_resultCode == RESULT_OK) {
                    ArrayList<String> _filePath = new ArrayList<>();
                    if (_data != null) {
                        if (_data.getClipData() != null) {
                            for (int _index = 0; _index < _data.getClipData().getItemCount(); _index++) {
                                ClipData.Item _item = _data.getClipData().getItemAt(_index);
                                _filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _item.getUri()));
                            }
                        } else {
                            _filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _data.getData()));
                        }
                    }
                    // Starts the fake progress up to 80; the ledit listener later sets it to 100.
                    _progress();
                }
                break;
            case REQ_CD_FPL:
                if (_resultCode == RESULT_OK) {
                    ArrayList<String> _filePath = new ArrayList<>();
                    if (_data != null) {
                        if (_data.getClipData() != null) {
                            for (int _index = 0; _index < _data.getClipData().getItemCount(); _index++) {
                                ClipData.Item _item = _data.getClipData().getItemAt(_index);
                                _filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _item.getUri()));
                            }
                        } else {
                            _filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _data.getData()));
                        }
                    }
                    // The file name is the last path segment, so "/sdcard/DCIM/a b.jpg" gives "a
                    // b.jpg".
                    jh = Uri.parse(_filePath.get(0)).getLastPathSegment();
                    // Reject file names containing Persian digits
                    if (jh.contains("\u06f1") || jh.contains("\u06f2") || jh.contains("\u06f3") || jh.contains("\u06f4") || jh.contains("\u06f5") || jh.contains("\u06f6") || jh.contains("\u06f7") || jh.contains("\u06f8") || jh.contains("\u06f9") || jh.contains("\u06f0")) {
                        SketchwareUtil.showMessage(getApplicationContext(), "اسم عکس باید حرف یا عدد انگلیسی باشد");
                    } else {
                        // Only the first selected path is used, even when several images came back
                        // in ClipData.
                        path = _filePath.get(0);
                        // Spaces are encoded by hand, so "a b.jpg" becomes "a%20b.jpg" in the
                        // preview address; no other character is escaped.
                        Glide.with(getApplicationContext()).load(Uri.parse("http://media.example/pitchers/pitchers2/".concat(Uri.parse(path).getLastPathSegment().replace(" ", "%20")))).into(imageview13);
                        url = "http://media.example/pitchers/pitchers2/".concat(Uri.parse(path).getLastPathSegment().replace(" ", "%20"));
                        // The size is in KiB (length / 1024), so the limit of 150000 KiB is about
                        // 146 MiB. A 2,048,000-byte file gives 2000 and passes; a path that does
                        // not exist has length 0 and also passes.
                        if (Integer.parseInt(String.valueOf(new File(path).length() / 1024)) <= 150000) {
                            new UploadFile().execute(path);
                            tm = new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Glide.with(getApplicationContext()).load(Uri.parse(url)).into(imageview13);
                                        }
                                    });
                                }
                            };
                            // Loads the same address again after 2500 ms, once the UploadFile task
                            // has had time to run.
                            _timer.schedule(tm, 2500);
                        } else {
                            SketchwareUtil.showMessage(getApplicationContext(), "حداکثر      حجم نیاز عکس پروفایل 150 مگابایت  است");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent pro = new Intent(getApplicationContext(), GroupleditActivity.class);
        startActivity(pro);
        Animatoo.animateFade(VipActivity.this);
        finish();
    }

    public void _More() {
    }

    /**
     * Sends one file as a multipart form POST in the "bill" field, with the full path as both a
     * header and the filename. It returns "ok" on HTTP 200 and a failure text otherwise;
     * onPostExecute shows whichever string comes back.
     */
    public class UploadFile extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String exist;
                String uploadUrl = "http://media.example/pitchers/upload.php";
                String existingFileName = params[0];
                File sourceFile = new File(params[0]);
                if (sourceFile.isFile()) {
                    FileInputStream fileInputStream = new FileInputStream(sourceFile);
                    String lineEnd = "\r\n";
                    String twoHyphens = "--";
                    // A fixed boundary; each part starts with "--*****" and the body ends with
                    // "--*****--".
                    String boundary = "*****";
                    String url = uploadUrl;
                    HttpURLConnection urlconnection = (HttpURLConnection) (new URL(url).openConnection());
                    urlconnection.setDoInput(true);
                    urlconnection.setDoOutput(true);
                    urlconnection.setUseCaches(false);
                    urlconnection.setRequestMethod("POST");
                    urlconnection.setRequestProperty("Connection", "Keep-Alive");
                    urlconnection.setRequestProperty("ENCTYPE", "multipart/form-data");
                    urlconnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=".concat(boundary));
                    urlconnection.setRequestProperty("bill", existingFileName);
                    DataOutputStream dataOutputstream = new DataOutputStream(urlconnection.getOutputStream());
                    dataOutputstream.writeBytes(twoHyphens + boundary + lineEnd);
                    // A blank line after this header separates the part headers from the raw file
                    // bytes, as multipart requires.
                    dataOutputstream.writeBytes("Content-Disposition: form-data; name=\"bill\";filename=\"" + existingFileName + "\"" + lineEnd);
                    dataOutputstream.writeBytes(lineEnd);
                    // Chunk size is whatever available() reports, capped at 1 MiB. A 2.5 MiB file
                    // goes out as 1 MiB, 1 MiB and 0.5 MiB; then available() is 0, read with
                    // length 0 returns 0, and the loop ends.
                    int bytesAvailable = fileInputStream.available();
                    int maxBufferSize = 1 * 1024 * 1024;
                    int bufferSize;
                    if (bytesAvailable > maxBufferSize) {
                        bufferSize = maxBufferSize;
                    } else {
                        bufferSize = bytesAvailable;
                    }
                    byte[] buffer = new byte[bufferSize];
                    int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                    while (bytesRead > 0) {
                        dataOutputstream.write(buffer, 0, bytesRead);
                        bytesAvailable = fileInputStream.available();
                        if (bytesAvailable > maxBufferSize) {
                            bufferSize = maxBufferSize;
                        } else {
                            bufferSize = bytesAvailable;
                        }
                        bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                    }
                    dataOutputstream.writeBytes(lineEnd);
                    dataOutputstream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
                    // The request is actually sent and its status awaited here, on the background
                    // thread.
                    int serverResponseCode = urlconnection.getResponseCode();
                    urlconnection.getResponseMessage();
                    if (serverResponseCode == 200) {
                        return "ok";
                    }
                    fileInputStream.close();
                    dataOutputstream.flush();
                    dataOutputstream.close();
                    exist = "Upload failed";
                } else {
                    exist = "Upload failed";
                }
                return exist;
            } catch (Exception e) {
                String lastPart = "مشکل در ارسال, ".concat(e.toString());
                return lastPart;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            SketchwareUtil.showMessage(getApplicationContext(), result);
        }
    }

    /**
     * Resets the bar and then, every 30 ms after a 10 ms delay, adds 1 until it reaches 80. That
     * takes 80 ticks, about 2.4 s, and the task keeps being scheduled afterwards.
     */
    public void _progress() {
        if (vpn()) {
            SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
            finishAffinity();
        } else {
            progressbar1.setProgress(0);
            taimer = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressbar1.getProgress() != 80) {
                                progressbar1.setProgress(progressbar1.getProgress() + 1);
                            }
                        }
                    });
                }
            };
            _timer.scheduleAtFixedRate(taimer, 10, 30);
        }
    }

    /**
     * Reads the whole file into memory as Base64 and takes the extension from the display name.
     * "photo.jpg" gives "file.jpg"; a name with no dot, or only a leading dot like ".nomedia",
     * gives "file.". The result comes back through _ledit_request_listener.
     */
    public void uploadFileBase64(Uri fileUri) {
        String base64File = readFileBase64(fileUri);
        String realPath = getRealPathFromUri(fileUri);
        String extension = "";
        if (realPath != null) {
            int lastDot = realPath.lastIndexOf('.');
            if (lastDot > 0) {
                extension = realPath.substring(lastDot + 1);
            }
        }
        bj = new HashMap<>();
        bj.put("username", "YOUR_USERNAME");
        bj.put("password", "YOUR_PASSWORD");
        bj.put("file", base64File);
        bj.put("file_path", "file." + extension);
        ledit.setParams(bj, 0);
        ledit.startRequestNetwork("POST",
                "https://storage.litebase.ir/upload.php",
                "",
                _ledit_request_listener);

    }

    /**
     * NO_WRAP produces one line with no newlines. If the file cannot be opened, a message is shown
     * and "" is returned, so the upload still goes out with an empty file field.
     */
    public String readFileBase64(Uri fileUri) {
        String fileContent = "";
        try (InputStream inputStream = getContentResolver().openInputStream(fileUri)) {
            if (inputStream != null) {
                byte[] fileBytes = readBytes(inputStream);
                fileContent = android.util.Base64.encodeToString(fileBytes, android.util.Base64.NO_WRAP);
            }
        } catch (FileNotFoundException e) {
            SketchwareUtil.showMessage(getApplicationContext(), e.getMessage());
        } catch (IOException e) {
            SketchwareUtil.showMessage(getApplicationContext(), e.getMessage());
        }
        return fileContent;
    }

    /**
     * Copies the stream in 1 KiB steps until read returns -1; the whole content is held in memory,
     * so memory use grows with file size.
     */
    private byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Returns a name, not a filesystem path: the DISPLAY_NAME column for content URIs, the last
     * segment for file URIs, and "" for any other scheme.
     */
    public String getRealPathFromUri(Uri uri) {
        String result = "";
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                result = cursor.getString(nameIndex);
                cursor.close();
            }
        } else if (uri.getScheme().equals("file")) {
            result = uri.getLastPathSegment();
        }
        return result;
    }

    public void _upload() {
    }

    /**
     * Logs each interface and returns true as soon as a name contains tun, ppp or pptp, for
     * example "tun0". ifaceName is updated only for interfaces that are up, so a down interface is
     * tested against the last up name seen. An exception while listing interfaces returns false.
     */
    public boolean vpn() {
        try {
            String ifaceName = "";
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp()) {
                    ifaceName = networkInterface.getName();
                }
                Log.d("DEBUG", "IFACE NAME: " + ifaceName);
                if (ifaceName.contains("tun") || ifaceName.contains("ppp") || ifaceName.contains("pptp")) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public void devzeus() {
    }

    public void _shsh() {
    }

    @Deprecated
    public void showMessage(String _s) {
        Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
    }

    @Deprecated
    public int getLocationX(View _v) {
        int[] _location = new int[2];
        _v.getLocationInWindow(_location);
        return _location[0];
    }

    @Deprecated
    public int getLocationY(View _v) {
        int[] _location = new int[2];
        _v.getLocationInWindow(_location);
        return _location[1];
    }

    /**
     * Inclusive on both ends: min 1 and max 6 gives nextInt(6) + 1, which ranges from 1 to 6.
     */
    @Deprecated
    public int getRandom(int _min, int _max) {
        Random random = new Random();
        return random.nextInt(_max - _min + 1) + _min;
    }

    @Deprecated
    public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
        ArrayList<Double> _result = new ArrayList<Double>();
        SparseBooleanArray _arr = _list.getCheckedItemPositions();
        for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
            if (_arr.valueAt(_iIdx))
                _result.add((double) _arr.keyAt(_iIdx));
        }
        return _result;
    }

    @Deprecated
    public float getDip(int _input) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
    }

    @Deprecated
    public int getDisplayWidthPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Deprecated
    public int getDisplayHeightPixels() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
