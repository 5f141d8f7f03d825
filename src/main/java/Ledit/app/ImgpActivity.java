/*
 * Reads one saved address from shared preferences and loads it with Glide into the screen's only
 * image view.
 */
package Ledit.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows the picture whose address ProfchatActivity stores under "tasvir" in the "tasvir" file.
 */
public class ImgpActivity extends AppCompatActivity {
	
	private ImageView imageview1;
	private SharedPreferences tasvir;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.imgp);
		// initialize must run before initializeLogic, because the logic reads both fields that it
		// sets.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		tasvir = getSharedPreferences("tasvir", Activity.MODE_PRIVATE);
	}
	
	private void initializeLogic() {
		// Glide loads off the main thread and sets the view when done; the request is tied to the
		// application context, not to this activity.
		Glide.with(getApplicationContext()).load(Uri.parse(tasvir.getString("tasvir", ""))).into(imageview1);
	}
}
