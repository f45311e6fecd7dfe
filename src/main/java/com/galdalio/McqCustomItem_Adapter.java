/*
 * Binds McqItems into rows of the mcq_item layout and decides what a tap on a row opens. Row views
 * are recycled, and a ViewHolder stored in each row's tag keeps their child views. A tap reads the
 * category id, name, time, question count and author back from the row's text views and sends them
 * to one of three screens, chosen by the list type given to the constructor. For the "i" type it
 * also queries the local MCQ database for the user's stored answers and passes on the shortest
 * recorded time spent.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class McqCustomItem_Adapter extends ArrayAdapter<McqItems> {

    /**
     * listtype picks what a tap opens: "c", "i" or "p". Any other value makes taps do nothing, and
     * a null value makes listtype.equals throw on the first tap.
     */
    public McqCustomItem_Adapter(Context context, int textViewResourceId,
                                 ArrayList<McqItems> mcqItems,String listtype) {
        super(context, textViewResourceId, mcqItems);
        this.items = mcqItems;

        this.listtype = listtype;
    }



    private ArrayList<McqItems> items;
    /**
     * Scratch fields overwritten on every getView call; they only ever hold the row bound last.
     */
    String cat_id,cat_name;
    String schedule;
    String question_count;
    private String  listtype;


    /**
     * Caches the child views found in a row so that recycled rows skip findViewById.
     */
    private static class ViewHolder {
        private TextView txt_catname,txt_time,txt_question_count,txt_catid,txt_authorname;
        private LinearLayout mcqlinear;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder;


        // Inflates and builds a holder only when there is no recycled view; otherwise the holder
        // comes back from the row's tag.
        if (convertView == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            convertView = vi.inflate(R.layout.mcq_item, parent, false);

            holder = new ViewHolder();


            holder.txt_catname= (TextView) convertView.findViewById(R.id.txt_catname);
            holder.txt_time= (TextView) convertView.findViewById(R.id.text_time);
            holder.txt_question_count= (TextView) convertView.findViewById(R.id.text_question_count);
            holder.mcqlinear = (LinearLayout) convertView.findViewById(R.id.mcqlinear);
            holder.txt_catid = (TextView) convertView.findViewById(R.id.txt_catid);
            holder.txt_authorname = (TextView) convertView.findViewById(R.id.txt_authorname);




            convertView.setTag(holder);


        }
        else {
            holder = (ViewHolder)convertView.getTag();



        }



        final McqItems o = items.get(position);
        Log.d("position1",String.valueOf(position));
        // A null item returns the row with whatever text and tap listener a recycled view already
        // had.
        if (o != null) {

            cat_id = o.cat_id;
            cat_name = o.cat_name;
            schedule = o.schedule;
            question_count = o.question_count;

            Log.d("adapter_catname",cat_name);
            holder.txt_catname.setText(cat_name);
            holder.txt_time.setText(schedule);
            holder.txt_question_count.setText(question_count);
            holder.txt_catid.setText(cat_id);
            holder.txt_authorname.setText(o.author_name);
            // A final copy is needed so the anonymous listener can capture the holder; the
            // listener is replaced on each bind, so it always reads the values bound last.
            final ViewHolder finalHolder = holder;
            holder.mcqlinear.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    Log.d("listype",listtype);

                    if(listtype.equals("c")) {

                        Intent intent = new Intent(getContext(), ResultActivity.class);
                        Bundle b = new Bundle();

                        // parseInt throws if the question count text is empty or not a whole
                        // number; the same holds for the other two branches.
                        b.putInt("pending_count", Integer.parseInt(finalHolder.txt_question_count.getText().toString()));
                        Log.d("adapter_catid",finalHolder.txt_catid.getText().toString());
                        b.putString("cat_id", finalHolder.txt_catid.getText().toString());
                        b.putString("time", finalHolder.txt_time.getText().toString());
                        b.putString("listtype", "complete");
                        b.putString("mcq_type",finalHolder.txt_catname.getText().toString());
                        b.putString("from", "complete");
                        b.putString("author_name", finalHolder.txt_authorname.getText().toString());
                        intent.putExtras(b);
                        getContext().startActivity(intent);

                    } else if(listtype.equals("i")) {

                        String time_spent_all="";
                        long time_spent_final=0;
                        MCQ_Adapter mcqdb = new MCQ_Adapter(McqCustomItem_Adapter.this.getContext());
                        mcqdb.Open();

                        // Fetches every stored answer row for this category id.
                        Cursor cr = mcqdb.fetchAllMcqUserAns(finalHolder.txt_catid.getText().toString());

                        // Find the shortest recorded time spent, kept as "mm:ss"
                        if(cr!=null){
                            // On an empty cursor, getCount is 0, so the loop does not run and the
                            // time stays "".
                            cr.moveToFirst();
                            for(int j=0;j<cr.getCount();j++){

                                String time_spent = cr.getString(cr.getColumnIndex("time_spent"));
                                // Needs at least three colon-separated fields, or indexing
                                // parts[2] throws. The first field is ignored, parts[1] is read as
                                // minutes and parts[2] as seconds.
                                String[] parts = time_spent.toString().split(":");
                                String part2 = parts[1];
                                String part3 = parts[2];

                                // For example, "00:02:15" gives 15*1000 + 2*60000 = 135,000 ms.
                                long time_spent_temp = Integer.parseInt(part3.trim()) * 1000 + Integer.parseInt(part2.trim()) * 60000;

                                Log.d("time_spent_final", time_spent_final+":"+time_spent+":"+time_spent_temp);
                                 // Zero means "nothing kept yet". For times of 190,000 then
                                 // 135,000 ms, the 135,000 entry wins, and "02:15" is kept.
                                 if(time_spent_final > time_spent_temp || time_spent_final==0 ){
                                   Log.d("time_spent_final1","ok");
                                        time_spent_all = part2.trim()+":"+part3.trim();
                                        time_spent_final = time_spent_temp;

                                }
                                cr.moveToNext();
                            }
                            cr.close();
                        }
                        mcqdb.close();

                        Intent intent = new Intent(getContext(), Incomplete.class);
                        Bundle b = new Bundle();
                        b.putInt("pending_count", Integer.parseInt(finalHolder.txt_question_count.getText().toString()));
                        Log.d("adapter_catid",finalHolder.txt_catid.getText().toString());
                        b.putString("cat_id", finalHolder.txt_catid.getText().toString());
                        // Sent as "" when no answer rows were found.
                        b.putString("time", time_spent_all.toString());
                        b.putString("mcq_type",finalHolder.txt_catname.getText().toString());
                        // The row's schedule text goes out as the complete time, while the
                        // computed shortest time takes the time key.
                        b.putString("complete_time", finalHolder.txt_time.getText().toString());
                        b.putString("author_name", finalHolder.txt_authorname.getText().toString());
                        intent.putExtras(b);
                        getContext().startActivity(intent);

                    } else if(listtype.equals("p")) {

                        // The "p" type opens Mcq_Details with the row's own time and no database
                        // lookup.
                        Intent intent = new Intent(getContext(), Mcq_Details.class);
                        Bundle b = new Bundle();

                        b.putInt("pending_count", Integer.parseInt(finalHolder.txt_question_count.getText().toString()));
                        Log.d("adapter_catid",finalHolder.txt_catid.getText().toString());
                        b.putString("cat_id", finalHolder.txt_catid.getText().toString());
                        b.putString("time", finalHolder.txt_time.getText().toString());
                        b.putString("mcq_type",finalHolder.txt_catname.getText().toString());
                        b.putString("author_name", finalHolder.txt_authorname.getText().toString());
                        intent.putExtras(b);
                        getContext().startActivity(intent);
                    }
                }
            });
        }
        return convertView;
    }


}
