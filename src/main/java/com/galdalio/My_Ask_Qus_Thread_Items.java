/*
 * Holds the sixteen text values of one question-and-answer entry, which are set once through the
 * full constructor.
 */
package com.galdalio;

/**
 * One entry of a question thread. The adapter reads the fields directly, and the timestamps are
 * text in the form "yyyy-MM-dd, HH:mm:ss".
 */
public class My_Ask_Qus_Thread_Items {

    /**
     * These fields are package-private so the adapter can read them directly. The adapter calls
     * equals on the image and video file names, askbyimg, cd_thrd_ans_by_img and askfor, and trim
     * on askbygmail, so none of these may be null. It treats "No Image", "No Video" and "NULL" as
     * absent values.
     */
    String cd_thrd_qus_id, cd_thrd_qus_dtl,cd_thrd_image_file,cd_thrd_video_file,cd_thrd_ask_on, cd_thrd_ans_id,
            cd_thrd_ans, cd_thrd_ans_by_name, cd_thrd_ans_by_img, cd_thrd_ans_by_profsn, cd_thrd_ans_on,
            cd_thrd_prv_qust_id,askfor,askbyimg,askbyprofsn,askbygmail;

    /**
     * The parameters follow the same order as the field declarations. A swapped argument goes
     * unnoticed, because every parameter is a String.
     */
    public My_Ask_Qus_Thread_Items(String cd_thrd_qus_id, String cd_thrd_qus_dtl,String cd_thrd_image_file,
                                   String cd_thrd_video_file,String cd_thrd_ask_on, String cd_thrd_ans_id,
                                   String cd_thrd_ans, String cd_thrd_ans_by_name, String cd_thrd_ans_by_img,
                                   String cd_thrd_ans_by_profsn, String cd_thrd_ans_on, String cd_thrd_prv_qust_id,
                                   String askfor,String askbyimg,String askbyprofsn,String askbygmail) {
        this.cd_thrd_qus_id = cd_thrd_qus_id;
        this.cd_thrd_qus_dtl = cd_thrd_qus_dtl;
        this.cd_thrd_image_file=cd_thrd_image_file;
        this.cd_thrd_video_file=cd_thrd_video_file;
        this.cd_thrd_ask_on=cd_thrd_ask_on;
        this.cd_thrd_ans_id=cd_thrd_ans_id;
        this.cd_thrd_ans=cd_thrd_ans;
        this.cd_thrd_ans_by_name=cd_thrd_ans_by_name;
        this.cd_thrd_ans_by_img=cd_thrd_ans_by_img;
        this.cd_thrd_ans_by_profsn=cd_thrd_ans_by_profsn;
        this.cd_thrd_ans_on=cd_thrd_ans_on;
        this.cd_thrd_prv_qust_id=cd_thrd_prv_qust_id;
        this.askfor=askfor;
        this.askbyimg=askbyimg;
        this.askbyprofsn=askbyprofsn;
        this.askbygmail=askbygmail;
    }
    /**
     * This constructor leaves every field null, so the fields the adapter tests must be set before
     * such an entry is bound.
     */
    public My_Ask_Qus_Thread_Items() {
    }
}
