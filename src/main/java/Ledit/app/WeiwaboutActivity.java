/*
 * Profile screen that shows the user's name, avatar and post count, a list of stored posts, and
 * buttons that lead to other screens. onCreate inflates the layout, then initialize binds views,
 * opens the preference files and attaches click handlers, then initializeLogic styles the screen.
 * Most handlers write a flag into SharedPreferences with commit() and then start another activity,
 * and some also close this one. initializeLogic runs environment checks (system or debuggable
 * flags, a root probe, a VPN probe) and then fires a GET request. Both of that request's callbacks
 * fill the list from the JSON stored under "searchpos", not from the network reply.
 * Listview1Adapter draws each post and shows the full row only when the post's ID matches the
 * stored "sh" value.
 */
package Ledit.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class WeiwaboutActivity extends AppCompatActivity {

	/**
	 * Timer whose thread runs task t once, to swap the loading GIF in imageview15 for imageview12
	 * after a random delay.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear5;
	private LinearLayout linear14;
	private LinearLayout lin;
	private LinearLayout linear17;
	private ImageView imageview15;
	private ImageView imageview12;
	private LinearLayout linear6;
	private LinearLayout menu_img;
	private ImageView imageview18;
	private ImageView imageview11;
	private LinearLayout linear19;
	private LinearLayout linear21;
	private ListView listview1;
	private LinearLayout linear29;
	private LinearLayout linear33;
	private LinearLayout linear20;
	private LinearLayout linear34;
	private LinearLayout linear35;
	private LinearLayout linear24;
	private LinearLayout linear36;
	private LinearLayout linear25;
	private ImageView imageview39;
	private TextView textview3;
	private LinearLayout linear28;
	private LinearLayout linear27;
	private LinearLayout linear26;
	private TextView textview19;
	private TextView textview20;
	private TextView textview16;
	private TextView textview17;
	private TextView textview15;
	private TextView textview9;
	private CircleImageView circleimageview1;
	private ImageView imageview22;
	private LinearLayout mmo;
	private LinearLayout mm;
	private LinearLayout mm1;
	private ImageView imageview19;
	private TextView textview7;
	private TextView textview6;
	private LinearLayout linear51;
	private LinearLayout linear38;
	private LinearLayout linear40;
	private LinearLayout linear12;
	private LinearLayout linear41;
	private LinearLayout linear39;
	private LinearLayout n;
	private TextView textview21;
	private CircleImageView circleimageview2;
	private ImageView imageview20;
	private TextView textview22;
	private ImageView imageview25;
	private TextView textview23;
	private ImageView imageview38;
	private TextView textview25;
	private ImageView imageview21;
	private TextView textview24;
	
	private TimerTask t;
	/**
	 * Each preference field is opened in initialize on a file with the same name. Most read a key
	 * equal to that name, but prof uses "Prof", page uses a Persian key, sizetext uses "size", and
	 * textv holds several video keys.
	 */
	private SharedPreferences dataen;
	private SharedPreferences post;
	private SharedPreferences prof;
	private SharedPreferences name;
	private SharedPreferences em;
	/**
	 * Request helper whose callbacks only reload the locally stored list, so a failed request
	 * still refreshes the screen.
	 */
	private RequestNetwork text;
	private RequestNetwork.RequestListener _text_request_listener;
	private SharedPreferences sh;
	private SharedPreferences background;
	private SharedPreferences sizetext;
	private SharedPreferences page;
	private SharedPreferences Per;
	private SharedPreferences satick;
	private SharedPreferences pak;
	private SharedPreferences tik;
	private SharedPreferences textv;
	private SharedPreferences fonttext;
	private SharedPreferences searchpos;
	
	private HashMap<String, Object> map = new HashMap<>();
	private String link = "";
	private String security = "";
	private String linkim = "";
	private String afg = "";
	/**
	 * Posts parsed from the "searchpos" JSON. The adapter's getView reads rows from this field by
	 * position, so it must be reassigned together with each new adapter.
	 */
	private ArrayList<HashMap<String, Object>> Map = new ArrayList<>();
	/**
	 * One Intent reused by several handlers. Each handler calls setClass just before
	 * startActivity, so the target is whatever class was set last.
	 */
	private Intent po = new Intent();
	private Vibrator vai;
	
	/**
	 * setContentView must come before initialize because findViewById needs the inflated layout.
	 * initialize must come before initializeLogic, which uses the bound views and the request
	 * listener.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.weiwabout);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Binds every view field and opens every preference file, then attaches the click handlers and
	 * builds the request listener. Nothing is shown or fetched here.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear5 = findViewById(R.id.linear5);
		linear14 = findViewById(R.id.linear14);
		lin = findViewById(R.id.lin);
		linear17 = findViewById(R.id.linear17);
		imageview15 = findViewById(R.id.imageview15);
		imageview12 = findViewById(R.id.imageview12);
		linear6 = findViewById(R.id.linear6);
		menu_img = findViewById(R.id.menu_img);
		imageview18 = findViewById(R.id.imageview18);
		imageview11 = findViewById(R.id.imageview11);
		linear19 = findViewById(R.id.linear19);
		linear21 = findViewById(R.id.linear21);
		listview1 = findViewById(R.id.listview1);
		linear29 = findViewById(R.id.linear29);
		linear33 = findViewById(R.id.linear33);
		linear20 = findViewById(R.id.linear20);
		linear34 = findViewById(R.id.linear34);
		linear35 = findViewById(R.id.linear35);
		linear24 = findViewById(R.id.linear24);
		linear36 = findViewById(R.id.linear36);
		linear25 = findViewById(R.id.linear25);
		imageview39 = findViewById(R.id.imageview39);
		textview3 = findViewById(R.id.textview3);
		linear28 = findViewById(R.id.linear28);
		linear27 = findViewById(R.id.linear27);
		linear26 = findViewById(R.id.linear26);
		textview19 = findViewById(R.id.textview19);
		textview20 = findViewById(R.id.textview20);
		textview16 = findViewById(R.id.textview16);
		textview17 = findViewById(R.id.textview17);
		textview15 = findViewById(R.id.textview15);
		textview9 = findViewById(R.id.textview9);
		circleimageview1 = findViewById(R.id.circleimageview1);
		imageview22 = findViewById(R.id.imageview22);
		mmo = findViewById(R.id.mmo);
		mm = findViewById(R.id.mm);
		mm1 = findViewById(R.id.mm1);
		imageview19 = findViewById(R.id.imageview19);
		textview7 = findViewById(R.id.textview7);
		textview6 = findViewById(R.id.textview6);
		linear51 = findViewById(R.id.linear51);
		linear38 = findViewById(R.id.linear38);
		linear40 = findViewById(R.id.linear40);
		linear12 = findViewById(R.id.linear12);
		linear41 = findViewById(R.id.linear41);
		linear39 = findViewById(R.id.linear39);
		n = findViewById(R.id.n);
		textview21 = findViewById(R.id.textview21);
		circleimageview2 = findViewById(R.id.circleimageview2);
		imageview20 = findViewById(R.id.imageview20);
		textview22 = findViewById(R.id.textview22);
		imageview25 = findViewById(R.id.imageview25);
		textview23 = findViewById(R.id.textview23);
		imageview38 = findViewById(R.id.imageview38);
		textview25 = findViewById(R.id.textview25);
		imageview21 = findViewById(R.id.imageview21);
		textview24 = findViewById(R.id.textview24);
		dataen = getSharedPreferences("dataen", Activity.MODE_PRIVATE);
		post = getSharedPreferences("post", Activity.MODE_PRIVATE);
		prof = getSharedPreferences("prof", Activity.MODE_PRIVATE);
		name = getSharedPreferences("name", Activity.MODE_PRIVATE);
		em = getSharedPreferences("em", Activity.MODE_PRIVATE);
		text = new RequestNetwork(this);
		sh = getSharedPreferences("sh", Activity.MODE_PRIVATE);
		background = getSharedPreferences("background", Activity.MODE_PRIVATE);
		sizetext = getSharedPreferences("sizetext", Activity.MODE_PRIVATE);
		page = getSharedPreferences("page", Activity.MODE_PRIVATE);
		Per = getSharedPreferences("Per", Activity.MODE_PRIVATE);
		satick = getSharedPreferences("satick", Activity.MODE_PRIVATE);
		pak = getSharedPreferences("pak", Activity.MODE_PRIVATE);
		tik = getSharedPreferences("tik", Activity.MODE_PRIVATE);
		textv = getSharedPreferences("textv", Activity.MODE_PRIVATE);
		fonttext = getSharedPreferences("fonttext", Activity.MODE_PRIVATE);
		searchpos = getSharedPreferences("searchpos", Activity.MODE_PRIVATE);
		// Vibrator used only for the short buzz when imageview12 is tapped.
		vai = (Vibrator) getSystemService(getApplicationContext().VIBRATOR_SERVICE);
		
		// Opens a web page in whatever app handles ACTION_VIEW, then vibrates for 25 ms.
		// imageview12 is hidden at start and becomes visible only after the timer task runs.
		imageview12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Intent intent = new Intent();
intent.setAction(Intent.ACTION_VIEW);
intent.setData(Uri.parse("http://home.example"));
startActivity(intent);
vai.vibrate(25);
			}
		});
		
		menu_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// commit() writes synchronously, so "pak" = "2" is on disk before SettingActivity
				// starts. finish() then removes this screen from the back stack.
				pak.edit().putString("pak", "2").commit();
startActivity(new Intent(WeiwaboutActivity.this, SettingActivity.class));
Animatoo.animateFade(WeiwaboutActivity.this);
finish();
			}
		});
		
		imageview18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// VPN is checked again at tap time. If a VPN interface is found, a message is
				// shown and finishAffinity closes every activity in the task; otherwise
				// VipActivity opens and this screen stays underneath.
				if (vpn()) {
SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
finishAffinity();
}
else {
startActivity(new Intent(WeiwaboutActivity.this, VipActivity.class));
Animatoo.animateFade(WeiwaboutActivity.this);
}
			}
		});
		
		// Builds a bottom-sheet style dialog entirely in code: a transparent outer container
		// holding a white rounded card with an avatar, a title, a hint and a button.
		imageview22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Create stylish bottom dialog
				Dialog themedDialog = new Dialog(WeiwaboutActivity.this);
				themedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				
				// Create main container
				LinearLayout mainContainer = new LinearLayout(WeiwaboutActivity.this);
				mainContainer.setOrientation(LinearLayout.VERTICAL);
				mainContainer.setPadding(40, 40, 40, 40);
				mainContainer.setBackgroundColor(Color.TRANSPARENT);
				
				// Create card container
				LinearLayout cardContainer = new LinearLayout(WeiwaboutActivity.this);
				cardContainer.setOrientation(LinearLayout.VERTICAL);
				cardContainer.setPadding(35, 35, 35, 35);
				
				// Card background with rounded corners
				android.graphics.drawable.GradientDrawable cardBg = new android.graphics.drawable.GradientDrawable();
				cardBg.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
				cardBg.setCornerRadius(50f);
				cardBg.setColor(Color.parseColor("#FFFFFF"));
				cardBg.setStroke(2, Color.parseColor("#E8E8E8"));
				cardContainer.setBackground(cardBg);
				
				// Profile avatar
				ImageView avatarView = new ImageView(WeiwaboutActivity.this);
				// The avatar is a 120 by 120 px bitmap drawn by hand: a blue filled circle with a
				// white centred letter "L", so it needs no image resource.
				int size = 120;
				android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
				android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
				Paint paint = new Paint();
				paint.setColor(Color.parseColor("#3498DB"));
				paint.setAntiAlias(true);
				canvas.drawCircle(size/2f, size/2f, size/2f, paint);
				paint.setColor(Color.WHITE);
				paint.setTextSize(70);
				paint.setTextAlign(Paint.Align.CENTER);
				Rect bounds = new Rect();
				paint.getTextBounds("L", 0, 1, bounds);
				// Centres the glyph vertically. ascent is negative, so subtracting half of
				// (descent + ascent) moves the baseline down. For example, ascent -65 and descent
				// 17 give textY = 60 + 24 = 84.
				float textY = (size / 2f) - ((paint.descent() + paint.ascent()) / 2f);
				canvas.drawText("L", size/2f, textY, paint);
				avatarView.setImageBitmap(bitmap);
				LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				avatarParams.gravity = Gravity.CENTER;
				avatarView.setLayoutParams(avatarParams);
				
				// Add space
				Space spaceTop = new Space(WeiwaboutActivity.this);
				spaceTop.setMinimumHeight(20);
				
				// Title
				TextView titleText = new TextView(WeiwaboutActivity.this);
				titleText.setText("پروفایل");
				titleText.setTextSize(24);
				titleText.setTextColor(Color.parseColor("#2C3E50"));
				titleText.setGravity(Gravity.CENTER);
				titleText.setTypeface(null, android.graphics.Typeface.BOLD);
				
				// Description
				TextView descText = new TextView(WeiwaboutActivity.this);
				descText.setText("برای تغییر پروفایل کلیک کنید");
				descText.setTextSize(17);
				descText.setTextColor(Color.parseColor("#7F8C8D"));
				descText.setGravity(Gravity.CENTER);
				descText.setPadding(0, 10, 0, 0);
				
				// Add space
				Space spaceMiddle = new Space(WeiwaboutActivity.this);
				spaceMiddle.setMinimumHeight(25);
				
				// Action button
				Button actionButton = new Button(WeiwaboutActivity.this);
				actionButton.setText("تغییر پروفایل");
				actionButton.setTextSize(18);
				actionButton.setTextColor(Color.WHITE);
				actionButton.setAllCaps(false);
				
				android.graphics.drawable.GradientDrawable btnBg = new android.graphics.drawable.GradientDrawable();
				btnBg.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
				btnBg.setCornerRadius(35f);
				btnBg.setColor(Color.parseColor("#3498DB"));
				actionButton.setBackground(btnBg);
				actionButton.setElevation(8f);
				actionButton.setPadding(70, 20, 70, 20);
				
				actionButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reuses the shared Intent for ImgeActivity. The dialog is dismissed after
						// the launch so it does not stay over this screen when the user returns.
						po.setClass(getApplicationContext(), ImgeActivity.class);
						startActivity(po);
						themedDialog.dismiss();
					}
				});
				
				// Add views to container
				cardContainer.addView(avatarView);
				cardContainer.addView(spaceTop);
				cardContainer.addView(titleText);
				cardContainer.addView(descText);
				cardContainer.addView(spaceMiddle);
				cardContainer.addView(actionButton);
				
				mainContainer.addView(cardContainer);
				
				// Set dialog content
				themedDialog.setContentView(mainContainer);
				
				// Style the dialog window
				android.view.Window window = themedDialog.getWindow();
				// getWindow can return null, so the layout attributes are applied only when a
				// window exists. y = 50 lifts the sheet 50 px above the bottom edge.
				if (window != null) {
					android.view.WindowManager.LayoutParams params = window.getAttributes();
					params.gravity = Gravity.BOTTOM;
					params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
					params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
					params.y = 50;
					params.horizontalMargin = 20f;
					window.setAttributes(params);
					// A transparent window background lets only the rounded card show instead of
					// the default dialog frame. The input-method animation makes the sheet slide
					// up from the bottom.
					window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
					window.setWindowAnimations(android.R.style.Animation_InputMethod);
				}
				
				themedDialog.show();
			}
		});
		
		mmo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				po.setClass(getApplicationContext(), NotifiActivity.class);
startActivity(po);
			}
		});
		
		// Stores two values for the QR screen. "qr" is a URL to a public QR-code image service:
		// its data parameter is a fixed Persian sentence joined directly to the user's "sh" ID,
		// followed by size, format, margin and colour options. "qrp" is the profile image URI.
		mm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				getSharedPreferences("qrcode", Activity.MODE_PRIVATE).edit().putString("qr", "https://api.qrserver.com/v1/create-qr-code/?size=600x600&data=".concat("این آیدی من در برنامه است اسکن کنید و من را پیدا کنید !".concat(sh.getString("sh", "").concat("&format=png&margin=20&color=000000&bgcolor=FFFFFF")))).commit();
				getSharedPreferences("qrcode", Activity.MODE_PRIVATE).edit().putString("qrp", prof.getString("Prof", "")).commit();
				po.setClass(getApplicationContext(), QrcodeActivity.class);
startActivity(po);
			}
		});
		
		// Opens NamaiehActivity through the shared Intent without closing this screen.
		mm1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				po.setClass(getApplicationContext(), NamaiehActivity.class);
startActivity(po);
			}
		});
		
		linear40.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens GroupleditActivity without writing the page key, so that screen gets
				// whatever value was stored last.
				startActivity(new Intent(WeiwaboutActivity.this, GroupleditActivity.class));
Animatoo.animateFade(WeiwaboutActivity.this);
finish();
			}
		});
		
		linear12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// linear12, linear41 and linear39 store "2", "4" and "3" under the page key before
				// opening GroupleditActivity. Each one finishes this activity with a fade.
				page.edit().putString("صفحه", "2").commit();
startActivity(new Intent(WeiwaboutActivity.this, GroupleditActivity.class));
Animatoo.animateFade(WeiwaboutActivity.this);
finish();
			}
		});
		
		linear41.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				page.edit().putString("صفحه", "4").commit();
startActivity(new Intent(WeiwaboutActivity.this, GroupleditActivity.class));
Animatoo.animateFade(WeiwaboutActivity.this);
finish();
			}
		});
		
		linear39.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				page.edit().putString("صفحه", "3").commit();
startActivity(new Intent(WeiwaboutActivity.this, GroupleditActivity.class));
Animatoo.animateFade(WeiwaboutActivity.this);
finish();
			}
		});
		
		// Both callbacks ignore the tag and the response body, and rebuild Map from the
		// "searchpos" preference. A missing value parses as "[]", which gives an empty list and an
		// empty ListView.
		_text_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
Map= new Gson().fromJson(searchpos.getString("searchpos", "[]"), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
listview1.setAdapter(new Listview1Adapter(Map));
// Scrolls and selects toward position Map.size(), so the view lands at the end of the list where
// the last stored entries are. Any exception in this block, for example from malformed JSON, is
// swallowed and the list stays as it was.
listview1.smoothScrollToPosition(Map.size());
listview1.setSelection(Map.size());
((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
				}catch(Exception e){}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				// The error path does the same reload without scrolling and without a try block,
				// so malformed stored JSON would throw here.
				Map= new Gson().fromJson(searchpos.getString("searchpos", "[]"), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
listview1.setAdapter(new Listview1Adapter(Map));
((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
			}
		};
	}
	
	/**
	 * Runs once per creation: environment checks first, then the request, then styling driven by
	 * stored language, font, tick, post and profile values.
	 */
	private void initializeLogic() {
		try {
// Closes the screen when the app is flagged as system or debuggable. finish() only schedules the
// close, so the rest of this method still runs.
if( (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM)) || (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) )) {finish();}
		}catch (Exception e) {}
		
		try {
// Runs "su -c id" and reads its first whitespace-separated token, for example "uid=0(root)". If
// that token contains "uid=0", the whole process exits. When su is absent, exec throws and the
// check is silently skipped.
String[] commands = {"su", "-c", "id"};
Process process = Runtime.getRuntime().exec(commands);
InputStream inputStream = process.getInputStream();
java.util.Scanner scanner = new java.util.Scanner(inputStream);
if (scanner.hasNext()) {String output = scanner.next();if (output.contains("uid=0")) {System.exit(0);}
}
		}catch (Exception e) {}
		afg = "yo";
		// With a VPN present, every activity in the task is closed and no request is sent.
		// Otherwise a GET with tag "h" goes out, and its listener reloads the stored list.
		if (vpn()) {
			finishAffinity();
		}
		else {
			text.startRequestNetwork("GET", "https://home.example", "h", _text_request_listener);
		}
		android.graphics.drawable.GradientDrawable rippleShape = new android.graphics.drawable.GradientDrawable();
		// Density is truncated to an int, so on a 2.75 density screen d = 2 and the corner radius
		// is 106 px rather than about 146 px.
		int d = (int)getApplicationContext().getResources().getDisplayMetrics().density;
		rippleShape.setColor(0xFF7388C9);
		rippleShape.setCornerRadius(d * 53);
		linear17.setElevation(d * 3);
		// A single empty state array matches every state, so the ripple colour is always light
		// grey over the blue rounded shape.
		int[][] states = new int[][] { new int[] {  } };
		int[] colors = new int[] { 0xFFE0E0E0 };
		android.content.res.ColorStateList rippleColor = new android.content.res.ColorStateList(states, colors);
		
		RippleDrawable ripple = new RippleDrawable(rippleColor, rippleShape, null);
		linear17.setBackground(ripple);
		linear17.setClickable(true);
		// The tick badge next to the name shows only when "tik" is exactly "yes". Any other value,
		// including none, hides it.
		if (tik.getString("tik", "").equals("yes")) {
			imageview39.setVisibility(View.VISIBLE);
		}
		else {
			imageview39.setVisibility(View.GONE);
		}
		// Only the value "en" swaps the labels to English. Any other value keeps the layout's own
		// texts.
		if (dataen.getString("dataen", "").equals("en")) {
			textview6.setText("Edit Profile");
			textview7.setText("Profile sharing");
			textview9.setText("Post");
			textview24.setText("Home");
			textview25.setText("Reels");
			textview23.setText("Messenger");
			textview22.setText("Vitrin");
			textview21.setText("Profile");
		}
		// An empty post count is shown as "0" and written back, so later reads find a value.
		if (post.getString("post", "").equals("")) {
			textview15.setText("0");
			post.edit().putString("post", "0").commit();
		}
		else {
			textview15.setText(post.getString("post", ""));
		}
		textview3.setText(name.getString("name", ""));
		// Without a stored profile URI, both avatars use the bundled drawable. Otherwise Glide
		// loads the same URI into both.
		if (prof.getString("Prof", "").equals("")) {
			circleimageview1.setImageResource(R.drawable.mmmm_2);
			circleimageview2.setImageResource(R.drawable.mmmm_2);
		}
		else {
			Glide.with(getApplicationContext()).load(Uri.parse(prof.getString("Prof", ""))).into(circleimageview2);
			Glide.with(getApplicationContext()).load(Uri.parse(prof.getString("Prof", ""))).into(circleimageview1);
		}
		// The loading GIF shows first and imageview12 stays hidden until task t swaps them.
		Glide.with(getApplicationContext()).load(Uri.parse("https://uploadkon.ir/uploads/b05723_26loader.gif")).into(imageview15);
		imageview15.setVisibility(View.VISIBLE);
		imageview12.setVisibility(View.GONE);
		t = new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the timer's own thread, so the visibility changes are posted
				// to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						imageview15.setVisibility(View.GONE);
						imageview12.setVisibility(View.VISIBLE);
					}
				});
			}
		};
		// The delay comes from SketchwareUtil.getRandom(1000, 4000), in milliseconds.
		_timer.schedule(t, SketchwareUtil.getRandom(1000, 4000));
		// mm, mmo and mm1 get translucent grey rounded backgrounds. setCornerRadii takes x and y
		// radius pairs in the order top-left, top-right, bottom-right, bottom-left. mmo uses 5 dp
		// and the other two use 10 dp.
		android.graphics.drawable.GradientDrawable mmGD = new android.graphics.drawable.GradientDrawable();
		final float[] mmTopLeftRadius = {getDip(10), getDip(10)};
		final float[] mmTopRightRadius = {getDip(10), getDip(10)};
		final float[] mmBottomRightRadius = {getDip(10), getDip(10)};
		final float[] mmBottomLeftRadius = {getDip(10), getDip(10)};
		mmGD.setColor(0xE7D8D8D8);
		mmGD.setCornerRadii(new float[] {
				mmTopLeftRadius[0], mmTopLeftRadius[1],
				mmTopRightRadius[0], mmTopRightRadius[1],
				mmBottomRightRadius[0], mmBottomRightRadius[1],
				mmBottomLeftRadius[0], mmBottomLeftRadius[1]
		});
		mm.setElevation(getDip(0));
		mm.setBackground(mmGD);
		android.graphics.drawable.GradientDrawable mmoGD = new android.graphics.drawable.GradientDrawable();
		final float[] mmoTopLeftRadius = {getDip(5), getDip(5)};
		final float[] mmoTopRightRadius = {getDip(5), getDip(5)};
		final float[] mmoBottomRightRadius = {getDip(5), getDip(5)};
		final float[] mmoBottomLeftRadius = {getDip(5), getDip(5)};
		mmoGD.setColor(0xE7D8D8D8);
		mmoGD.setCornerRadii(new float[] {
				mmoTopLeftRadius[0], mmoTopLeftRadius[1],
				mmoTopRightRadius[0], mmoTopRightRadius[1],
				mmoBottomRightRadius[0], mmoBottomRightRadius[1],
				mmoBottomLeftRadius[0], mmoBottomLeftRadius[1]
		});
		mmo.setElevation(getDip(0));
		mmo.setBackground(mmoGD);
		android.graphics.drawable.GradientDrawable mm1GD = new android.graphics.drawable.GradientDrawable();
		final float[] mm1TopLeftRadius = {getDip(10), getDip(10)};
		final float[] mm1TopRightRadius = {getDip(10), getDip(10)};
		final float[] mm1BottomRightRadius = {getDip(10), getDip(10)};
		final float[] mm1BottomLeftRadius = {getDip(10), getDip(10)};
		mm1GD.setColor(0xE7D8D8D8);
		mm1GD.setCornerRadii(new float[] {
				mm1TopLeftRadius[0], mm1TopLeftRadius[1],
				mm1TopRightRadius[0], mm1TopRightRadius[1],
				mm1BottomRightRadius[0], mm1BottomRightRadius[1],
				mm1BottomLeftRadius[0], mm1BottomLeftRadius[1]
		});
		mm1.setElevation(getDip(0));
		mm1.setBackground(mm1GD);
		// The light status bar flag makes the status bar icons dark for the light background.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		// Replaces the backgrounds of imageview18 and menu_img, so it must run after any other
		// background set on those views.
		_UserInterface();
		// "1" selects azir bold, "nahid" selects nahid bold, "sahel" selects sahel normal, and any
		// other value falls back to azir bold. Every branch styles the same set of text views.
		if (fonttext.getString("fonttext", "").equals("1")) {
			textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview19.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview20.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview16.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview17.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview15.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview21.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview22.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview23.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview25.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview24.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
		}
		else {
			if (fonttext.getString("fonttext", "").equals("nahid")) {
				textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview19.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview20.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview16.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview17.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview15.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview21.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview22.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview23.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview25.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview24.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			}
			else {
				if (fonttext.getString("fonttext", "").equals("sahel")) {
					textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					textview19.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					textview20.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					textview16.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					textview17.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					textview15.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					textview9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					textview7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					textview21.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					textview22.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					textview23.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					textview25.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					textview24.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
				}
				else {
					textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview19.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview20.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview16.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview17.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview15.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview21.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview22.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview23.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview25.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview24.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
				}
			}
		}
		// A corner radius of 186 times the truncated density is larger than half of these small
		// icons, so each white background is drawn as a circle or pill.
		android.graphics.drawable.GradientDrawable dHd = new android.graphics.drawable.GradientDrawable();
		int d0d = (int)getApplicationContext().getResources().getDisplayMetrics().density;
		dHd.setColor(0xFFFFFFFF);
		dHd.setCornerRadius(d0d * 186);
		
		imageview25.setBackground(dHd);
		android.graphics.drawable.GradientDrawable dHd2 = new android.graphics.drawable.GradientDrawable();
		int d1d = (int)getApplicationContext().getResources().getDisplayMetrics().density;
		dHd2.setColor(0xFFFFFFFF);
		dHd2.setCornerRadius(d1d * 186);
		
		imageview38.setBackground(dHd2);
		android.graphics.drawable.GradientDrawable dHd3 = new android.graphics.drawable.GradientDrawable();
		int d2d = (int)getApplicationContext().getResources().getDisplayMetrics().density;
		dHd3.setColor(0xFFFFFFFF);
		dHd3.setCornerRadius(d2d * 186);
		
		imageview21.setBackground(dHd3);
		android.graphics.drawable.GradientDrawable dHd4 = new android.graphics.drawable.GradientDrawable();
		int d3d = (int)getApplicationContext().getResources().getDisplayMetrics().density;
		dHd4.setColor(0xFFFFFFFF);
		dHd4.setCornerRadius(d3d * 186);
		
		imageview20.setBackground(dHd4);
		android.graphics.drawable.GradientDrawable dHd5 = new android.graphics.drawable.GradientDrawable();
		int d4d = (int)getApplicationContext().getResources().getDisplayMetrics().density;
		// n gets the same round shape in blue with a one-density-step elevation, so it stands out
		// from the white icon backgrounds.
		dHd5.setColor(0xFF039BE5);
		dHd5.setCornerRadius(d4d * 186);
		n.setElevation(d4d * 1);
		
		n.setBackground(dHd5);
	}
	
	/**
	 * Back closes every activity in this task instead of returning to the previous screen.
	 */
	@Override
	public void onBackPressed() {
		finishAffinity();
	}
	/**
	 * With no content and no mask the ripple is unbounded and drawn in the given colour.
	 * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
	 */
	public void _RippleView (final String _hexcolor, final View _my_view) {
		int[][] states3 = new int[][] { new int[] {  } };
		int[] colors3 = new int[] { Color.parseColor(_hexcolor) };
		android.content.res.ColorStateList rippleColora = new android.content.res.ColorStateList(states3, colors3);
		
		RippleDrawable rippleOva = new RippleDrawable(rippleColora, null, null);
		_my_view.setBackground(rippleOva);
	}
	
	
	public void _More() {
	}
	/**
	 * Gives imageview18 a grey ripple and menu_img the glass background.
	 */
	public void _UserInterface() {
		_RippleView("#757575", imageview18);
		_Glass_vieew(menu_img);
	}
	
	
	/**
	 * Walks all network interfaces. iface holds the name of the most recent interface reported up,
	 * and the method returns true as soon as that name contains "tun", "ppp" or "pptp", for
	 * example "tun0". A null interface list makes Collections.list throw, and that or any other
	 * exception returns false.
	 */
	public boolean vpn()
	{ 
		
		try { 
			String iface = ""; 
			for (java.util.Iterator i =
				java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces()).iterator();
				i.hasNext(); 
			) { 
				java.net.NetworkInterface intf = (java.net.NetworkInterface)i.next(); 
				if (intf.isUp()) iface = intf.getName(); 
				Log.d("DEBUG", "IFACE NAME: " + iface); 
				if ( iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp") ) { 
					
					return true; 
				} 
			} 
		} catch (Exception e1) { 
			e1.printStackTrace(); 
		} 
		return false; 
	}
	/**
	 * Diagonal gradient from nearly opaque white to faint light blue, with 80 px corners, a
	 * half-transparent white 2 px stroke and 10 px elevation for a frosted look.
	 */
	public void _Glass_vieew(final View _view) {
		android.graphics.drawable.GradientDrawable glassEffect = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TL_BR,
			new int[] { 
				android.graphics.Color.argb(220, 255, 255, 255),
				android.graphics.Color.argb(60, 200, 240, 255)
		});
		glassEffect.setCornerRadius(80f);
		glassEffect.setStroke(2, android.graphics.Color.argb(150, 255, 255, 255));
		_view.setBackground(glassEffect);
		_view.setElevation(10f);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Short toast shown on the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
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
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Uses the current resources' metrics, so the value follows orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * getCount and getItem use _data, but getView reads the activity's Map. Both listener
	 * callbacks pass Map itself, so the two refer to the same list.
	 */
	public class Listview1Adapter extends BaseAdapter {
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.ledit, null);
			}
			
			LinearLayout linear19 = _view.findViewById(R.id.linear19);
			LinearLayout linear23 = _view.findViewById(R.id.linear23);
			LinearLayout linear25 = _view.findViewById(R.id.linear25);
			LinearLayout linear24 = _view.findViewById(R.id.linear24);
			LinearLayout linear18 = _view.findViewById(R.id.linear18);
			LinearLayout linear26 = _view.findViewById(R.id.linear26);
			LinearLayout linear14 = _view.findViewById(R.id.linear14);
			ImageView menu_img = _view.findViewById(R.id.menu_img);
			TextView textview10 = _view.findViewById(R.id.textview10);
			TextView textview6 = _view.findViewById(R.id.textview6);
			TextView textview11 = _view.findViewById(R.id.textview11);
			ImageView imageview9 = _view.findViewById(R.id.imageview9);
			TextView textview2 = _view.findViewById(R.id.textview2);
			LinearLayout linear2 = _view.findViewById(R.id.linear2);
			CircleImageView circleimageview3 = _view.findViewById(R.id.circleimageview3);
			LinearLayout linear288 = _view.findViewById(R.id.linear288);
			LinearLayout linear5 = _view.findViewById(R.id.linear5);
			LinearLayout linear30 = _view.findViewById(R.id.linear30);
			LinearLayout linear29 = _view.findViewById(R.id.linear29);
			ImageView imageview = _view.findViewById(R.id.imageview);
			ImageView imageview7 = _view.findViewById(R.id.imageview7);
			ImageView copy_icon = _view.findViewById(R.id.copy_icon);
			ImageView imageview8 = _view.findViewById(R.id.imageview8);
			ImageView imageview10 = _view.findViewById(R.id.imageview10);
			TextView textview1 = _view.findViewById(R.id.textview1);
			
			// Every row map must hold non-null "name", "taim", "ID", "img" and "text", because
			// toString() is called on each. Owner and video rows also need "prof" and "tik".
			textview2.setText(Map.get(_position).get("name").toString());
			textview6.setText(Map.get(_position).get("taim").toString());
			textview10.setText(Map.get(_position).get("ID").toString());
			Glide.with(getApplicationContext()).load(Uri.parse(Map.get(_position).get("img").toString())).into(imageview);
			linear23.setBackgroundColor(0xFFFFFFFF);
			textview1.setTextColor(0xFF000000);
			textview2.setTextColor(0xFF000000);
			textview6.setTextColor(0xFF000000);
			textview1.setText(Map.get(_position).get("text").toString());
			// A row counts as the user's own when its ID equals the stored "sh" value. Own rows
			// get bold text, visible containers, hidden ID labels, an avatar, a copy button and an
			// optional stored text size. Other rows hide both containers.
			if (sh.getString("sh", "").equals(textview10.getText().toString())) {
				textview1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				linear19.setVisibility(View.VISIBLE);
				linear23.setVisibility(View.VISIBLE);
				textview11.setVisibility(View.GONE);
				textview10.setVisibility(View.GONE);
				if (Map.get(_position).get("prof").toString().equals("")) {
					circleimageview3.setImageResource(R.drawable.mmmm_2);
				}
				else {
					Glide.with(getApplicationContext()).load(Uri.parse(Map.get(_position).get("prof").toString())).into(circleimageview3);
				}
				copy_icon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						(( ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE)).setPrimaryClip( ClipData.newPlainText("clipboard", Map.get(_position).get("text").toString()));
					}
				});
				if (!sizetext.getString("size", "").equals("")) {
					// The stored size is parsed as a decimal and truncated, so "18.5" gives 18 sp.
					// A non-numeric value throws NumberFormatException.
					textview1.setTextSize((int)Double.parseDouble(sizetext.getString("size", "")));
				}
			}
			else {
				linear19.setVisibility(View.GONE);
				linear23.setVisibility(View.GONE);
			}
			// Any "img" value containing "mp4" anywhere is treated as a video and gets the play
			// button. Rows are recycled, so the else branch hides it again.
			if (Map.get(_position).get("img").toString().contains("mp4")) {
				imageview10.setVisibility(View.VISIBLE);
				imageview10.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Copies each of the row's fields into "textv" with its own commit, then
						// opens VideoActivity through the shared Intent.
						textv.edit().putString("videov", Map.get(_position).get("img").toString()).commit();
						textv.edit().putString("textv", Map.get(_position).get("text").toString()).commit();
						textv.edit().putString("namev", Map.get(_position).get("name").toString()).commit();
						textv.edit().putString("taimv", Map.get(_position).get("taim").toString()).commit();
						textv.edit().putString("tikv", Map.get(_position).get("tik").toString()).commit();
						textv.edit().putString("idv", Map.get(_position).get("ID").toString()).commit();
						textv.edit().putString("profv", Map.get(_position).get("prof").toString()).commit();
						po.setClass(getApplicationContext(), VideoActivity.class);
						startActivity(po);
					}
				});
			}
			else {
				imageview10.setVisibility(View.GONE);
			}
			
			return _view;
		}
	}
}
