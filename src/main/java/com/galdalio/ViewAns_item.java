/*
 * Plain data holder for one answer row, holding ids, answer text, author details, the raw
 * timestamp string and reply details. The ten-argument constructor fills it, or the no-argument
 * one leaves it empty, and ViewAns_Adapter reads the fields directly.
 */
package com.galdalio;

public class ViewAns_item {

    int ans_id, quest_id;
    String answer, answer_by, answer_on;
    String ans_by_name, ans_by_img, ans_by_prof, rply_tbltyp, rply_count;

    public ViewAns_item(int ansid, int questid, String ans, String ansby, String anson, String ans_by_nam,
                   String ans_by_img, String ans_by_prof, String rply_tbltyp, String rply_cnt) {

        this.ans_id = ansid;
        this.quest_id = questid;
        this.answer = ans;
        this.answer_by = ansby;
        this.answer_on = anson;
        this.ans_by_name = ans_by_nam;
        this.ans_by_img = ans_by_img;
        this.ans_by_prof = ans_by_prof;
        this.rply_tbltyp = rply_tbltyp;
        this.rply_count = rply_cnt;

    }

    public ViewAns_item() {

    }
}
