/*
 * Binds a list of subscription records to the rows of a list view, one inflated row layout per
 * record, with its child views cached. For each row, getView copies the record's strings into the
 * adapter's fields. It then shows the subscription period worked out from the start issue, start
 * year and number of years, and shows or hides the renew button from the renewed flag. Each row
 * has a collapsible delivery address panel, animated by the static slide_up and slide_down
 * helpers. Two buttons open other screens with the record's details as intent extras, and both
 * cast the context to Activity, so it must be one.
 */
package com.galdalio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MySubscriptionList_Adapter extends ArrayAdapter<MySubscriptionList_Item> {

    /**
     * Context given to the constructor. The click handlers build intents from it and cast it to
     * Activity, and the slide helpers load their animations from it.
     */
    Context mContext;

    /**
     * Scratch copies of the row being bound, overwritten on each getView call and then read to
     * fill that row's views. All rows share them, so they hold only the latest bind's values.
     */
    String   SubID, SubscriptionID,
            NameTittle, Name, Email,
            Address, City, State,
            Pincode, Country, CountryCode,
            Mobileno,
            SubFromIssue, SubFromYear,NoOfYears, TotalAmount, Renewed;

    /**
     * The same list handed to the superclass, read by position in getView.
     */
    private ArrayList<MySubscriptionList_Item> mySubscriptionListData;

    /**
     * Caches a row's child views so a recycled row skips the findViewById lookups. It is kept as
     * the row view's tag.
     */
    private static class ViewHolder
    {
        private TextView SubID_TxtVw, SubFromTill_TxtVw, Amount_TxtVw, DlrtAdrsBtn_TxtVw, Name_TxtVw,
                Address_TxtVw, City_TxtVw, State_TxtVw, Country_TxtVw,
                MobileNo_TxtVw,
                ChngAdrsBtn_TxtVw;

        private Button RenewBtn_Btn;

        private RelativeLayout AddressPanel_RLyt;

    }

    /**
     * resource goes only to ArrayAdapter; getView always inflates its own row layout.
     */
    public MySubscriptionList_Adapter(Context c, int resource, ArrayList<MySubscriptionList_Item> mslsubi) {
        super(c, resource, mslsubi);
        this.mySubscriptionListData = mslsubi;
        this.mContext = c;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder; // view lookup cache stored in tag
        if (convertView == null) {
            // If there's no view to re-use, inflate a brand new view for row
            LayoutInflater inflater =  LayoutInflater.from(getContext());

            // Passing the parent with attachToRoot false applies the parent's layout params while
            // leaving it to the list view to attach the row.
            convertView = inflater.inflate(R.layout.mysubscriptionlist_item, parent, false);

            viewHolder = new ViewHolder();

            viewHolder.SubID_TxtVw 		                    =   (TextView) convertView.findViewById(R.id.mslsubdtls_subid_txtvw);
            viewHolder.SubFromTill_TxtVw    	            =   (TextView) convertView.findViewById(R.id.mslsubdtls_subfrmtil_txtvw);
            viewHolder.Amount_TxtVw       	                =   (TextView) convertView.findViewById(R.id.mslsubdtls_subpidrs_txtvw);
            viewHolder.DlrtAdrsBtn_TxtVw              	    =   (TextView) convertView.findViewById(R.id.mslsubdtls_dlyadrsshbtn_txtvw);
            viewHolder.Name_TxtVw 		                    =   (TextView) convertView.findViewById(R.id.mslsubadrs_name_txtvw);
            viewHolder.Address_TxtVw          	            =   (TextView) convertView.findViewById(R.id.mslsubadrs_address_txtvw);
            viewHolder.City_TxtVw 	                        =   (TextView) convertView.findViewById(R.id.mslsubadrs_city_txtvw);
            viewHolder.State_TxtVw       	                =   (TextView) convertView.findViewById(R.id.mslsubadrs_state_txtvw);

            viewHolder.Country_TxtVw 	                    =   (TextView) convertView.findViewById(R.id.mslsubdtls_country_txtvw);
            viewHolder.MobileNo_TxtVw 	                    =   (TextView) convertView.findViewById(R.id.mslsubdtls_mobno_txtvw);
            viewHolder.AddressPanel_RLyt                    =   (RelativeLayout) convertView.findViewById(R.id.mysublist_subadrs_panel);


            viewHolder.RenewBtn_Btn   	                    =   (Button) convertView.findViewById(R.id.mysublist_renewbtn_btn);
            viewHolder.ChngAdrsBtn_TxtVw   	                =   (TextView) convertView.findViewById(R.id.mysublist_chngadrsbtn_txtvw);

            // The tag is how a recycled convertView hands back its holder in the else branch.
            convertView.setTag(viewHolder);

        } else {
            // view already defined, retrieve view holder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The item is final so the click listeners below capture this row's own record rather than
        // the shared fields, which later binds overwrite.
        final MySubscriptionList_Item item = mySubscriptionListData.get(position);
        Log.d("position", String.valueOf(position));

        if (item != null) {

            SubID               = item.SubID;
            SubscriptionID      = item.SubscriptionID;
            NameTittle          = item.NameTittle;
            Name                = item.Name;
            Email               = item.Email;
            Address             = item.Address;
            City                = item.City;
            State               = item.State;
            Pincode             = item.Pincode;
            Country             = item.Country;
            CountryCode         = item.CountryCode;
            Mobileno            = item.Mobileno;
            SubFromIssue        = item.SubFromIssue;
            SubFromYear         = item.SubFromYear;
            NoOfYears           = item.NoOfYears;
            TotalAmount         = item.TotalAmount;
            Renewed             = item.Renewed;
        }

        viewHolder.SubID_TxtVw.setText(SubscriptionID);

        //Subscription period, by the quarter of the first issue
        Log.d("SubFromIssue", ""+SubFromIssue);
        // The period spans whole years of quarterly issues, so it ends on the quarter just before
        // the start quarter. From issue "1" it ends NoOfYears - 1 years later, while issues "2" to
        // "4" wrap into the next year, giving start + NoOfYears. For example, NoOfYears "1" from
        // issue "1" gives "Jan - Mar Y to Oct - Dec Y", and from issue "3" gives "Jul - Sep Y to
        // Apr - Jun Y+1". Any other issue value leaves the text the recycled view already had.
        // SubFromYear and NoOfYears must parse as integers, or parseInt throws
        // NumberFormatException.
        if(SubFromIssue.equals("1")){

            int yr  = Integer.parseInt(SubFromYear) + (Integer.parseInt(NoOfYears) - 1);

            viewHolder.SubFromTill_TxtVw.setText("Jan - Mar "+ SubFromYear
                    +" to Oct - Dec "+ yr);

        }else if(SubFromIssue.equals("2")){

            int yr  = Integer.parseInt(SubFromYear) + (Integer.parseInt(NoOfYears));

            viewHolder.SubFromTill_TxtVw.setText("Apr - Jun "+ SubFromYear
                    +" to Jan - Mar "+ yr);

        }else if(SubFromIssue.equals("3")){

            int yr  = Integer.parseInt(SubFromYear) + (Integer.parseInt(NoOfYears));

            viewHolder.SubFromTill_TxtVw.setText("Jul - Sep "+ SubFromYear
                    +" to Apr - Jun "+ yr);

        }else if(SubFromIssue.equals("4")){

            int yr  = Integer.parseInt(SubFromYear) + (Integer.parseInt(NoOfYears));

            viewHolder.SubFromTill_TxtVw.setText("Oct - Dec "+ SubFromYear
                    +" to Jul - Sep "+ yr);

        }


        viewHolder.Amount_TxtVw.setText(TotalAmount);

        // Title and name are joined with no separator, so any space must come from the stored
        // title.
        viewHolder.Name_TxtVw.setText(NameTittle + Name);
        viewHolder.Address_TxtVw.setText(Address);
        viewHolder.City_TxtVw.setText(City+" - "+Pincode);
        viewHolder.State_TxtVw.setText(State);
        viewHolder.Country_TxtVw.setText(Country);
        // Shown as "+ ", the country code, a space, then the number.
        viewHolder.MobileNo_TxtVw.setText("+ "+CountryCode+" "+Mobileno);

        //Hide Renew Btn - As the subscription is already renewd
        if(Renewed.equals("True")){

            // Only the exact, case-sensitive string "True" hides the button; any other value,
            // "true" included, leaves it visible.
            viewHolder.RenewBtn_Btn.setVisibility(View.GONE);

        }else{

            viewHolder.RenewBtn_Btn.setVisibility(View.VISIBLE);
        }

        /* Delivery address button */
        viewHolder.AddressPanel_RLyt.clearAnimation();
        // Each bind collapses the panel and resets the label, so a recycled row never keeps the
        // previous row's expanded state.
        viewHolder.AddressPanel_RLyt.setVisibility(View.GONE);
        viewHolder.DlrtAdrsBtn_TxtVw.setText("show");
        viewHolder.DlrtAdrsBtn_TxtVw.setOnClickListener(new View.OnClickListener() {
            // The listener is set again on each bind so it acts on this row's holder. The panel's
            // visibility and the button's "show"/"hide" text are reset to collapsed on each bind.
            @Override
            public void onClick(View view) {

                // Toggle the address panel
                if(viewHolder.AddressPanel_RLyt.isShown())
                {
                    viewHolder.DlrtAdrsBtn_TxtVw.setText("show");

                    slide_up(mContext, viewHolder.AddressPanel_RLyt);
                    viewHolder.AddressPanel_RLyt.setVisibility(View.GONE);
                }
                else
                {
                    viewHolder.DlrtAdrsBtn_TxtVw.setText("hide");

                    // The panel is made VISIBLE before slide_down starts, so the animation plays
                    // on a shown view.
                    viewHolder.AddressPanel_RLyt.setVisibility(View.VISIBLE);
                    slide_down(mContext, viewHolder.AddressPanel_RLyt);
                }
            }
        });

        //Renew Subscription Butotn
        viewHolder.RenewBtn_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens New_Subscribe in renew mode, marked by "Subscription" = "Renew". It passes
                // the subscriber's details with the current start issue, start year and years, and
                // the list activity stays open underneath.
                Intent intent   =   new Intent(mContext, New_Subscribe.class);

                intent.putExtra("Subscription", "Renew");
                intent.putExtra("SubID", item.SubID);
                intent.putExtra("NameTittle", item.NameTittle);
                intent.putExtra("Name", item.Name);
                intent.putExtra("Email", item.Email);
                intent.putExtra("Address", item.Address);
                intent.putExtra("City", item.City);
                intent.putExtra("State", item.State);
                intent.putExtra("Pincode", item.Pincode);
                intent.putExtra("Country", item.Country);
                intent.putExtra("CountryCode", item.CountryCode);
                intent.putExtra("Mobileno", item.Mobileno);
                intent.putExtra("NoOfYears", item.NoOfYears);
                intent.putExtra("StartFromYear", item.SubFromYear);
                intent.putExtra("StartFromIssue", item.SubFromIssue);

                ((Activity) mContext).startActivity(intent);
            }
        });

        //Change Address Butotn
        viewHolder.ChngAdrsBtn_TxtVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens NewSub_EditAddress tagged "ChangeAddress" = "FromMySubList" with the
                // contact fields and SubID. Unlike renew, this path also finishes the list
                // activity, so it is not left on the back stack.
                Intent intent   =   new Intent(mContext, NewSub_EditAddress.class);

                intent.putExtra("ChangeAddress", "FromMySubList");

                intent.putExtra("NameTittle", item.NameTittle);
                intent.putExtra("Name", item.Name);
                intent.putExtra("Email", item.Email);
                intent.putExtra("Address", item.Address);
                intent.putExtra("City", item.City);
                intent.putExtra("State", item.State);
                intent.putExtra("Pincode", item.Pincode);
                intent.putExtra("Country", item.Country);
                intent.putExtra("CountryCode", item.CountryCode);
                intent.putExtra("Mobileno", item.Mobileno);
                intent.putExtra("SubID", item.SubID);

                ((Activity) mContext).startActivity(intent);
                ((Activity) mContext).finish();
            }
        });

        // Returns the inflated or recycled view, now filled for this position.
        return convertView;
    }

    /**
     * Loads the animation on every call; reset and clearAnimation make it start from the beginning
     * even if another animation was running on v. A null view or animation does nothing.
     */
    public static void slide_up(Context ctx, View v){

        Animation a = AnimationUtils.loadAnimation(ctx, R.anim.slide_up);
        if(a != null){
            a.reset();
            if(v != null){
                v.clearAnimation();
                v.startAnimation(a);
            }
        }
    }

    /**
     * Same steps as slide_up with the slide_down resource; used when the address panel is opened.
     */
    public static void slide_down(Context ctx, View v){

        Animation a = AnimationUtils.loadAnimation(ctx, R.anim.slide_down);
        if(a != null){
            a.reset();
            if(v != null){
                v.clearAnimation();
                v.startAnimation(a);
            }
        }
    }
}
