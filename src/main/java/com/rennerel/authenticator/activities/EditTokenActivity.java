/*
 * Lets the user edit the account name, issuer and icon of one saved token, then writes the change
 * back into the stored token list. onCreate calls findView to bind the views and create the
 * preference store and icon sheet, then ClickEvent to wire the listeners, then GetserviceData,
 * which decrypts the AuthModel from the intent, fills the fields and picks an icon id for
 * ImageIcon to draw. The decoded accountName and issuerName, plus the stored iconName, act as a
 * baseline: the done listener compares the inputs against them, re-encrypts only what changed and
 * replaces the matching entry in the list saved through CustomSharedPreference. API 26 and above
 * use getEncrypted/getDecrypted and older releases use the getOld variants, so both branches must
 * stay in step.
 */
package com.rennerel.authenticator.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.rennerel.authenticator.BottomSheetDialog.ImageIconBottomSheetDialog;
import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.Utils.DarKnight;
import com.rennerel.authenticator.Utils.Utils;
import com.rennerel.authenticator.database.AuthModel;
import com.rennerel.authenticator.database.ImageModel;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Random;

public class EditTokenActivity extends AppCompatActivity {


    private ImageView select_image,service_image;
    private EditText enter_issuer,enter_account;
    private TextView  done,image_text;
    private CardView card_back,card_image,edit_image;
    /**
     * One sheet instance is reused; icon choices reach this activity only through the ClickIt
     * callback registered in ClickEvent.
     */
    private ImageIconBottomSheetDialog imageIconBottomSheetDialog;


    /**
     * Working copy of the saved list, refilled from Pref on each done click before the edited
     * entry is replaced.
     */
    private ArrayList<AuthModel> authModelArrayList;
    /**
     * Token being edited; its fields hold ciphertext, and the icon and done listeners overwrite
     * them in place before the whole list is saved.
     */
    private AuthModel authModel;
    private CustomSharedPreference Pref;
    /**
     * Drawable resource id for the icon; 0 means none was found, and ImageIcon then falls back to
     * a letter tile.
     */
    private int id=0;
    /**
     * Baselines for change detection: accountName and issuerName hold the decoded plain text,
     * while iconName holds the icon string as stored, trimmed. space holds the text whose first
     * letter fills the tile: the decrypted account name, or the issuer without spaces when the
     * token has no icon name.
     */
    private String space="",accountName="",issuerName="",iconName="";
    /**
     * Background colors for the letter tile; ImageIcon picks an index at random on each run, so
     * the tile color can differ between calls.
     */
    private int[] colorArray_one={R.color.bouquet,R.color.el_salva,R.color.sambuca,R.color.outer_space,R.color.pickled_bluewood,R.color.orange,R.color.mirage,
            R.color.thunder,R.color.sherpa_blue,R.color.sher_blue};

    private String TAG="checkChange";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this screen, which shows account details, out of screenshots and the
        // recents preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_edit_token);

        // Order matters: findView creates Pref, the bottom sheet and the views that ClickEvent and
        // GetserviceData use.
        findView();
        ClickEvent();
        GetserviceData();
    }

    //getting the token passed in the intent
    private void GetserviceData() {
        // Without an authModel extra, no field is filled and every baseline stays an empty string.
        if (getIntent().getSerializableExtra("authModel")!=null) {
            authModel = (AuthModel) getIntent().getSerializableExtra("authModel");
            //new encrypter decrypter for Android 8 and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // iconName keeps the stored, still-encrypted value, because the done check
                // compares it with authModel.getIcon_name(), which is in the same form.
                if (authModel.getIcon_name() != null && !authModel.getIcon_name().equals(""))
                    iconName = authModel.getIcon_name().trim();
                //getting authmodel data
                if (!DarKnight.getDecrypted(authModel.getAccount_name().trim()).equals("")) {
                    // space takes the decrypted account name without URL decoding, unlike
                    // accountName below.
                    space = DarKnight.getDecrypted(authModel.getAccount_name().trim());
                    try {
                        // Stored text is URL-encoded, so it is decoded for display; for example, a
                        // stored "a%2Bb" becomes "a+b". If decoding fails, the field and the
                        // baseline stay empty.
                        accountName= URLDecoder.decode(DarKnight.getDecrypted(authModel.getAccount_name().trim()), StandardCharsets.UTF_8.name());
                        enter_account.setText(URLDecoder.decode(DarKnight.getDecrypted(authModel.getAccount_name().trim()), StandardCharsets.UTF_8.name()));
                    } catch (Exception ignored) {
                    }
                }
                if (!DarKnight.getDecrypted(authModel.getIssuer().trim()).equals("")) {
                    try {
                        issuerName = URLDecoder.decode(DarKnight.getDecrypted(authModel.getIssuer().trim()), StandardCharsets.UTF_8.name());
                        enter_issuer.setText(issuerName);
                    } catch (Exception ignored) {
                    }
                }

                //setting icon
                //if no icon for generated services
                if (!DarKnight.getDecrypted(authModel.getIssuer().trim()).equals("") && authModel.getIcon_name().equals("")) {
                    try {
                        // With no icon name, the icon is looked up by the issuer with spaces
                        // removed, so "My Bank" is looked up as "MyBank"; this also makes the
                        // letter tile use the issuer's first letter.
                        space = URLDecoder.decode(DarKnight.getDecrypted(authModel.getIssuer().trim()), StandardCharsets.UTF_8.name()).replace(" ","");
                        id = Utils.id(this, space);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!authModel.getIcon_name().equals("")) {
                    // A stored icon name is decrypted and resolved through Utils.id; if both the
                    // issuer and the icon name are empty, id stays 0.
                    id = Utils.id(this, DarKnight.getDecrypted(authModel.getIcon_name()));
                }

            } else {

                //for old version less than ver 8
                if (authModel.getIcon_name() != null && !authModel.getIcon_name().equals(""))
                    iconName = authModel.getIcon_name().trim();

                //getting authmodel data
                if (!DarKnight.getOldDecrypted(authModel.getAccount_name().trim()).equals("")) {
                    // Same steps as the branch above, using the getOld variants below API 26.
                    space = DarKnight.getOldDecrypted(authModel.getAccount_name().trim());
                    try {
                        accountName= URLDecoder.decode(DarKnight.getOldDecrypted(authModel.getAccount_name().trim()), StandardCharsets.UTF_8.name());
                        enter_account.setText(URLDecoder.decode(DarKnight.getOldDecrypted(authModel.getAccount_name().trim()), StandardCharsets.UTF_8.name()));
                    } catch (Exception ignored) {
                    }
                }
                if (!DarKnight.getOldDecrypted(authModel.getIssuer().trim()).equals("")) {
                    try {
                        issuerName = URLDecoder.decode(DarKnight.getOldDecrypted(authModel.getIssuer().trim()), StandardCharsets.UTF_8.name());
                        enter_issuer.setText(issuerName);
                    } catch (Exception ignored) {
                    }
                }

                //setting icon
                //if no icon for generated services
                if (!DarKnight.getOldDecrypted(authModel.getIssuer().trim()).equals("") && authModel.getIcon_name().equals("")) {
                    try {
                        space = URLDecoder.decode(DarKnight.getOldDecrypted(authModel.getIssuer().trim()), StandardCharsets.UTF_8.name()).replace(" ","");
                        id = Utils.id(this, space);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!authModel.getIcon_name().equals("")) {
                    id = Utils.id(this, DarKnight.getOldDecrypted(authModel.getIcon_name()));
                }
            }
            // Drawn once, after id and space are settled.
            ImageIcon();

        }
    }



    //showing the service icon, or a letter on a random color for service without icon
    private void ImageIcon(){
        try {
            // A non-zero id shows the drawable and hides the letter card.
            if (id!=0){
                service_image.setVisibility(View.VISIBLE);
                card_image.setVisibility(View.GONE);
                service_image.setImageResource(id);
            }else {
                service_image.setVisibility(View.GONE);
                if (!space.isEmpty()){
                    // Upper-cased first character of space, so "github" gives "G"; an empty space
                    // shows "A" instead.
                    final String letter=space.substring(0,1).toUpperCase();
                    image_text.setText(letter);
                }else {
                    final String letter="A";
                    image_text.setText(letter);
                }
                card_image.setVisibility(View.VISIBLE);
                Random random = new Random();
                int randomColor = random.nextInt(colorArray_one.length);
                image_text.setBackgroundColor(ContextCompat.getColor(EditTokenActivity.this,colorArray_one[randomColor]));
            }
        }catch (Exception ignored){}
    }

    /**
     * Registers all listeners; it must run after findView, since it uses
     * imageIconBottomSheetDialog and the views.
     */
    private void ClickEvent() {
        card_back.setOnClickListener(v -> {
            Utils.analytics(this,"EditToken_back");
            finish();
        });

        edit_image.setOnClickListener(v -> {
            // Skips show while the sheet is already visible, so the same instance is not shown
            // twice.
            if (!imageIconBottomSheetDialog.isVisible()){
                imageIconBottomSheetDialog.show(getSupportFragmentManager(),"IconImage");
            }
        });

        imageIconBottomSheetDialog.ClickIt(new ImageIconBottomSheetDialog.RecyclerOnclick() {
            @Override
            public void ClickGuide(ImageModel model) {
                try {
                    Utils.analytics(EditTokenActivity.this,"EditToken_ProfileChanged");
                    // Resolves the lowercased image name as a drawable in this package;
                    // getIdentifier returns 0 when no such drawable exists, and ImageIcon then
                    // draws the letter tile.
                    id=getResources().getIdentifier(model.getImageName().toLowerCase(),"drawable",getPackageName());
                    ImageIcon();
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
                        // The encrypted name is stored on the model at once, so the done check can
                        // see an icon change even when no text changed.
                        authModel.setIcon_name(DarKnight.getEncrypted(model.getImageName()));

                    }else {
                        authModel.setIcon_name(DarKnight.getOldEncrypted(model.getImageName()));
                    }
                }catch (Exception ignored){}
            }
        });

        //on done click compare all inputs with old values; if any changed, update that service in the saved list
        done.setOnClickListener(v -> {

            // All three values must match their baselines to count as unchanged; inputs are
            // trimmed, so adding only surrounding spaces is not a change.
            if (enter_account.getText().toString().trim().equals(accountName) && enter_issuer.getText().toString().trim().equals(issuerName)
            && authModel.getIcon_name().trim().equals(iconName)){
                Toast.makeText(EditTokenActivity.this, "Not Changed", Toast.LENGTH_SHORT).show();
            }else {
                // Only changed fields are re-encrypted; unchanged fields keep their stored
                // ciphertext. '%' and '+' are escaped, so the URL decoding on load gives the typed
                // text back.
                if (!enter_account.getText().toString().trim().equals(accountName)){
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
                        // The order of the replaces matters: '%' is escaped first, so the '%' that
                        // '%2B' introduces is not escaped again; for example, "a+b%" becomes
                        // "a%2Bb%25".
                        authModel.setAccount_name(DarKnight.getEncrypted(enter_account.getText().toString().trim().replace("%", "%25").replace("+", "%2B")));
                    }else {
                        authModel.setAccount_name(DarKnight.getOldEncrypted(enter_account.getText().toString().trim().replace("%", "%25").replace("+", "%2B")));
                    }
                }
                if (!enter_issuer.getText().toString().trim().equals(issuerName)){
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                        authModel.setIssuer(DarKnight.getEncrypted(enter_issuer.getText().toString().trim().replace("%", "%25").replace("+", "%2B")));
                    }else {
                        authModel.setIssuer(DarKnight.getOldEncrypted(enter_issuer.getText().toString().trim().replace("%", "%25").replace("+", "%2B")));
                    }
                }

                // When the stored list is null or empty, nothing is saved and the home page is not
                // opened.
                if (Pref.getArrayValue()!=null&&!Pref.getArrayValue().isEmpty()){
                    //get array data
                    authModelArrayList.clear();
                    // Reloads the latest saved list rather than reusing an older copy.
                    authModelArrayList.addAll(Pref.getArrayValue());
                    for (int j=0;j<authModelArrayList.size();j++){
                        // Entries are matched by their getSecurity value; every equal entry is
                        // replaced with the edited model, and with no match the list is saved
                        // unchanged.
                        if (authModelArrayList.get(j).getSecurity().equals(authModel.getSecurity())){
                            authModelArrayList.set(j,authModel);
                        }
                    }
                    // The whole list is written back in one call.
                    Pref.setArrayValue(authModelArrayList);
                    Utils.analytics(this,"EditToken_done");
                    //open home page
                    startActivity(new Intent(this,MainActivity.class));
                }
            }
        });
    }

    /**
     * Creates the helpers and binds the views; it must run first in onCreate.
     */
    private void findView() {
        Pref=new CustomSharedPreference(this);
        imageIconBottomSheetDialog=new ImageIconBottomSheetDialog();
        // With setCancelable(false), back presses and outside touches do not dismiss the sheet;
        // closing is left to the sheet itself.
        imageIconBottomSheetDialog.setCancelable(false);
        authModelArrayList =new ArrayList<>();
        select_image = findViewById(R.id.select_image);
        service_image=findViewById(R.id.service_image);
        enter_issuer = findViewById(R.id.enter_issuer);
        enter_account = findViewById(R.id.enter_account);
        done = findViewById(R.id.done);
        image_text=findViewById(R.id.image_text);
        card_back=findViewById(R.id.card_back);
        card_image=findViewById(R.id.card_image);
        edit_image = findViewById(R.id.edit_image);
        try {
            // A failure loading the plus drawable is ignored, leaving the view as the layout
            // defines it.
            select_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_plus));
        }catch (Exception ignored){}
    }
}
