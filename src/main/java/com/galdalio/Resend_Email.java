/*
 * Under the Forgot_Password title, shows the user's email address with all but the first two
 * characters of its local part masked. The address, title, name and shoewmail arrive as intent
 * extras. The button passes email, title and name on to EnterEmailScreen with from set to
 * resendemail, while back opens that screen with no extras.
 */
package com.galdalio;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Resend_Email extends AppCompatActivity {

    FrameLayout content;
    View rootView;
    Toolbar toolbar;
    String email = "", UserTitle = "", UserName = "", shoewmail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resend__email);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        getSupportActionBar().setTitle(getResources().getString(R.string.Forgot_Password));

        Bundle extras = getIntent().getExtras();
        // Requires extras and an email that contains '@'; otherwise reading index 1 of the split
        // throws ArrayIndexOutOfBoundsException.
        email = extras.getString("email");
        UserTitle = extras.getString("UserTitle");
        UserName = extras.getString("UserName");
        shoewmail = extras.getString("shoewmail");

        TextView lbl_main = (TextView)findViewById(R.id.text_message);
        String txt = lbl_main.getText().toString().trim();

        String[] separated = email.split("@");
        String after  = separated[1];
        // Show only the first two characters of the local part, mask the rest
        String before = "";
        // For abcdef@host the loop gives ab****, so remail is ab****@host; a one-character local
        // part stays unmasked.
        for(int t = 0;t<separated[0].length();t++){
            if(t==0)
                before = before + separated[0].substring(0,1);
            else if(t==1)
                before +=separated[0].substring(1,2);
            else
                before = before + "*";
        }
        String remail = before + "@" +after;

        // Every dot in the label text becomes ": ", and the masked address is then appended after
        // the label.
        if(txt.contains("."))
            txt = txt.replace(".", ": ");
        lbl_main.setText(txt+remail);

        Button btn_send = (Button) findViewById(R.id.backtologin);
        btn_send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Bundle dataBundle = new Bundle();
                dataBundle.putString("from", "resendemail");
                dataBundle.putString("email", email);
                dataBundle.putString("UserTitle", UserTitle);
                dataBundle.putString("UserName", UserName);
                Intent i = new Intent(Resend_Email.this, EnterEmailScreen.class);
                i.putExtras(dataBundle);
                startActivity(i);
            }
        });
    }

    /**
     * super is not called, so back does not finish this activity; EnterEmailScreen opens on top of
     * it without the extras the button sends.
     */
    public void onBackPressed() {
        Log.d("back_screen","dfdfd");
            Intent i = new Intent(Resend_Email.this, EnterEmailScreen.class);
            startActivity(i);

    }
}
