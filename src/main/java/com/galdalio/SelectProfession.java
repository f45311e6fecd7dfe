/*
 * Lets the user pick one of two profession options and carries forward the sign-up data this
 * screen was launched with. onCreate styles the action bar and status bar, copies the incoming
 * extras into the string fields and the test byte array, and then wires the two image buttons.
 * When a network is connected, each button packs those fields into a new bundle with a user_type
 * and opens the next screen; without a network it shows a toast. The back key packs the same
 * fields without a user_type and opens CreatePassword before this activity finishes. onCreate, the
 * two click listeners and onBackPressed share state only through these fields.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The empty-string defaults last only when the "from" extra matches none of the three known
 * sources. In the matching branches every getString call overwrites its field, and a key missing
 * from the extras sets the field to null.
 */
public class SelectProfession extends AppCompatActivity{     String title="",fullname="",dob="",email="",mob_code="",mob_number="",confirm_password="",path="";
    String from="";
    Toolbar toolbar;
    /**
     * Raw image bytes from the imagebitmap extra, passed unchanged into every outgoing bundle. The
     * field stays null when no known source launched this screen.
     */
    byte[] test;
    Bitmap imagebitmap;
    ImageView health,other;
    String Social_Name="",Social_Id ="",Social_Uname="",Social_Picture="",Social_Birthday="",Social_Address="";
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity. drawableCallback uses it to run and cancel animation frames.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starting colour for the first background layer. onCreate overwrites it with the target
     * colour after building that layer, so any later read gives the target colour.
     */
    private int currentColor = 0xFF666666;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_profession);

        // Fade the action bar background from grey to the app's red
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        // Each background is a two-layer stack, with a solid colour under the actionbar_bottom
        // drawable. Because both stacks carry the same bottom resource, the fade changes only the
        // colour layer.
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

        currentColor = Color.parseColor("#ffDC1835");
        colorDrawable = new ColorDrawable(currentColor);
        // The bottom resource is loaded again so that each layer stack holds its own drawable
        // object, rather than both stacks sharing the one inside oldBackground.
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        getSupportActionBar().setBackgroundDrawable(layerDrawable);
        // The transition draws oldBackground as its first layer and the red stack as its second.
        // Installing it replaces the plain layerDrawable set on the line before.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, layerDrawable });
        getSupportActionBar().setBackgroundDrawable(td);
        // The duration is in milliseconds, so the fade from the first layer to the second lasts 20
        // ms.
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The red stack is kept as the new starting point, so any later fade built the same way
        // would begin from it.
        oldBackground = layerDrawable;
        getSupportActionBar().setTitle("Select Profession");

        Window window = this.getWindow();
        // Android applies setStatusBarColor only when the window draws system bar backgrounds and
        // translucent status is cleared, which is why both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar));


        health = (ImageView)findViewById(R.id.ButtonTest1);
        other = (ImageView)findViewById(R.id.ButtonTest2);

        // Precondition: the launching intent must carry extras with a "from" string. If
        // getExtras() or that value is null, the chained call or equals throws
        // NullPointerException and the screen never finishes creating.
        from = getIntent().getExtras().getString("from");
        // All three accepted sources read the same keys the same way. Any other "from" value
        // leaves every field at its default, so the buttons then forward empty strings and a null
        // image.
        if(from.equals("createpassword"))
        {   Bundle extras = getIntent().getExtras();
            test=extras.getByteArray("imagebitmap");
            // String.valueOf on a byte array prints the array's type and identity hash, or "null"
            // when absent. It shows whether bytes arrived, not what they contain.
            Log.d("imagebitmap", String.valueOf(test));
            title = extras.getString("title");
            Log.d("title", title);
            fullname = extras.getString("fullname");
            dob = extras.getString("dob");
            email = extras.getString("email");
            mob_code = extras.getString("mob_code");
            mob_number = extras.getString("mob_number");
            confirm_password = extras.getString("confirm_password");
            Social_Name = extras.getString("Social_Name");
            Social_Id = extras.getString("Social_Id");
            Social_Uname = extras.getString("Social_Uname");
            Social_Picture = extras.getString("Social_Picture");
            Social_Birthday = extras.getString("Social_Birthday");
            Social_Address = extras.getString("Social_Address");


        }else if(from.equals("other"))
        {   Bundle extras = getIntent().getExtras();
            test=extras.getByteArray("imagebitmap");
            Log.d("imagebitmap", String.valueOf(test));
            title = extras.getString("title");
            Log.d("title", title);
            fullname = extras.getString("fullname");
            dob = extras.getString("dob");
            email = extras.getString("email");
            mob_code = extras.getString("mob_code");
            mob_number = extras.getString("mob_number");
            confirm_password = extras.getString("confirm_password");
            Social_Name = extras.getString("Social_Name");
            Social_Id = extras.getString("Social_Id");
            Social_Uname = extras.getString("Social_Uname");
            Social_Picture = extras.getString("Social_Picture");
            Social_Birthday = extras.getString("Social_Birthday");
            Social_Address = extras.getString("Social_Address");

        }else if(from.equals("prof_details"))
        {   Bundle extras = getIntent().getExtras();
            test=extras.getByteArray("imagebitmap");
            Log.d("imagebitmap", String.valueOf(test));
            title = extras.getString("title");
            Log.d("title", title);
            fullname = extras.getString("fullname");
            dob = extras.getString("dob");
            email = extras.getString("email");
            mob_code = extras.getString("mob_code");
            mob_number = extras.getString("mob_number");
            confirm_password = extras.getString("confirm_password");
            Social_Name = extras.getString("Social_Name");
            Social_Id = extras.getString("Social_Id");
            Social_Uname = extras.getString("Social_Uname");
            Social_Picture = extras.getString("Social_Picture");
            Social_Birthday = extras.getString("Social_Birthday");
            Social_Address = extras.getString("Social_Address");

        }

        // Doctor path: the bundle tags the data with from "selectprofession" and user_type
        // "doctor", then opens ProfessionDetails.
        health.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Connectivity is checked at tap time rather than at creation. A connection lost
                // after the screen opened still blocks navigation, and the user gets the toast
                // instead.
                if(isNetworkAvailable()){
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "selectprofession");
                    bundle.putByteArray("imagebitmap",test);
                    bundle.putString("title",title);
                    bundle.putString("fullname",fullname);
                    bundle.putString("dob",dob);
                    bundle.putString("email",email);
                    bundle.putString("mob_code",mob_code);
                    bundle.putString("mob_number",mob_number);
                    bundle.putString("confirm_password",confirm_password);
                    bundle.putString("Social_Name",Social_Name);
                    bundle.putString("Social_Id",Social_Id);
                    bundle.putString("Social_Uname",Social_Uname);
                    bundle.putString("Social_Picture",Social_Picture);
                    bundle.putString("Social_Birthday",Social_Birthday);
                    bundle.putString("Social_Address",Social_Address);
                    bundle.putString("user_type","doctor");
                    Intent intent = new Intent(SelectProfession.this, ProfessionDetails.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else{
                    Toast.makeText(SelectProfession.this, "No internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Parent path: same payload as the health button, but with from "other", user_type
        // "parent" and Geographic_Details as the target.
        other.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(isNetworkAvailable()){
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "other");
                    bundle.putByteArray("imagebitmap",test);
                    bundle.putString("title",title);
                    bundle.putString("fullname",fullname);
                    bundle.putString("dob",dob);
                    bundle.putString("email",email);
                    bundle.putString("mob_code",mob_code);
                    bundle.putString("mob_number",mob_number);
                    bundle.putString("confirm_password",confirm_password);
                    bundle.putString("Social_Name",Social_Name);
                    bundle.putString("Social_Id",Social_Id);
                    bundle.putString("Social_Uname",Social_Uname);
                    bundle.putString("Social_Picture",Social_Picture);
                    bundle.putString("Social_Birthday",Social_Birthday);
                    bundle.putString("Social_Address",Social_Address);
                    bundle.putString("user_type","parent");
                    Intent intent = new Intent(SelectProfession.this, Geographic_Details.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else{
                    Toast.makeText(SelectProfession.this, "No internet connection!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    /**
     * Routes a drawable's frame requests to the action bar and this activity's handler.
     * Invalidation re-sets the background, scheduling posts at the given uptime and unscheduling
     * removes the runnable. It acts only on drawables whose callback has been set to this object.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // when is an uptime in milliseconds, which is the clock Handler.postAtTime compares
            // against (SystemClock.uptimeMillis).
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };
    @Override
    public void onBackPressed() {
        // Every field goes back with from "selectprofession" but no user_type, so CreatePassword
        // receives the data entered so far.
        Bundle bundle = new Bundle();
        bundle.putString("from", "selectprofession");
        bundle.putByteArray("imagebitmap",test);
        bundle.putString("title",title);
        bundle.putString("fullname",fullname);
        bundle.putString("dob",dob);
        bundle.putString("email",email);
        bundle.putString("mob_code",mob_code);
        bundle.putString("mob_number",mob_number);
        bundle.putString("confirm_password",confirm_password);
        bundle.putString("Social_Name",Social_Name);
        bundle.putString("Social_Id",Social_Id);
        bundle.putString("Social_Uname",Social_Uname);
        bundle.putString("Social_Picture",Social_Picture);
        bundle.putString("Social_Birthday",Social_Birthday);
        bundle.putString("Social_Address",Social_Address);
        Intent intent = new Intent(SelectProfession.this, CreatePassword.class);
        intent.putExtras(bundle);
        // The next screen starts before super.onBackPressed finishes this activity. The user
        // therefore lands on the newly opened CreatePassword.
        startActivity(intent);
        super.onBackPressed();
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network. The null test runs
        // first, so isConnected is called only on a real result.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
