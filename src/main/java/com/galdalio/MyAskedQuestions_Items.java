/*
 * Holds one asked question's values for MyAskedQuestions_Adapter, which reads these
 * package-private fields directly because there are no getters. The four constructors fill
 * different subsets of fields. Any field a constructor skips keeps its default of null or 0, and
 * the adapter then shows those defaults as they are.
 */
package com.galdalio;

public class MyAskedQuestions_Items {
    String askforme,brif,tabltype,qusdtl,askby,date,ask_by_name,ask_by_img,ask_by_profsn,
            views,nextqus_id,genter,maq_imgfile,maq_vidfile,maq_uaq_check,comments;

    int weight,qus_id,cat_id,prev_qus_id,age,height,ans_count;

    /**
     * Sets every field except maq_uaq_check and comments, which stay null. For such items the
     * adapter passes the text "null" as maquaqchk, because String.valueOf of a null String
     * reference gives "null".
     */
    public MyAskedQuestions_Items(int qus_id, int cat_id, String askforme, int age, int weight,
                                  int height, String genter, String brif, String date, String tabltype,
                                  String qusdtl, String askby, String ask_by_name, String ask_by_img,
                                  String ask_by_profsn, String views, int prev_qus_id, String nextqus_id, String maq_imgfile, String maq_vidfile, int ans_count) {
        super();
     this.qus_id = qus_id;
        this.cat_id = cat_id;
        this.askforme = askforme;
        this.age = age;
        this.weight = weight;
        this.height = height;
        this.genter = genter;
        this.brif = brif;
        this.date = date;
        this.tabltype = tabltype;
        this.qusdtl = qusdtl;
        this.askby = askby;
        this.ask_by_name = ask_by_name;
        this.ask_by_img = ask_by_img;
        this.ask_by_profsn = ask_by_profsn;
        this.views = views;
        this.prev_qus_id = prev_qus_id;
        this.nextqus_id = nextqus_id;
        this.maq_imgfile = maq_imgfile;
        this.maq_vidfile = maq_vidfile;
        this.ans_count = ans_count;
    }

    /**
     * Same as the first constructor, plus maq_uaq_check; only comments stays null.
     */
    public MyAskedQuestions_Items(int qus_id, int cat_id, String askforme, int age, int weight,
                                  int height, String genter, String brif, String date, String tabltype,
                                 String qusdtl, String askby, String ask_by_name, String ask_by_img,
                                  String ask_by_profsn, String views, int prev_qus_id, String nextqus_id, String maq_imgfile, String maq_vidfile, int ans_count, String maq_uaq_check) {
        super();
     this.qus_id = qus_id;
        this.cat_id = cat_id;
        this.askforme = askforme;
        this.age = age;
        this.weight = weight;
        this.height = height;
        this.genter = genter;
        this.brif = brif;
        this.date = date;
        this.tabltype = tabltype;
        this.qusdtl = qusdtl;
        this.askby = askby;
        this.ask_by_name = ask_by_name;
        this.ask_by_img = ask_by_img;
        this.ask_by_profsn = ask_by_profsn;
        this.views = views;
        this.prev_qus_id = prev_qus_id;
        this.maq_uaq_check = maq_uaq_check;
        this.nextqus_id = nextqus_id;
        this.maq_imgfile = maq_imgfile;
        this.maq_vidfile = maq_vidfile;
        this.ans_count = ans_count;
    }


    /**
     * Takes ask_by_name, ask_by_img, qusdtl and ask_by_profsn in a different order from the other
     * constructors, so callers must match this order. askby, nextqus_id and maq_uaq_check stay
     * null, and prev_qus_id and ans_count stay 0, so the adapter marks such an item as pending.
     */
    public MyAskedQuestions_Items(int qus_id, int cat_id, String askforme, int age, int weight,
                                  int height, String genter, String brif, String date, String tabltype,
                                  String ask_by_name, String ask_by_img, String qusdtl, String ask_by_profsn,
                                  String maq_imgfile, String maq_vidfile, String views, String comments) {
        super();
       this.qus_id = qus_id;
        this.cat_id = cat_id;
        this.askforme = askforme;
        this.age = age;
        this.weight = weight;
        this.height = height;
        this.genter = genter;
        this.brif = brif;
        this.date = date;
        this.tabltype = tabltype;
        this.ask_by_name = ask_by_name;
        this.ask_by_img = ask_by_img;
        this.qusdtl = qusdtl;
        this.ask_by_profsn = ask_by_profsn;
        this.maq_imgfile = maq_imgfile;
        this.maq_vidfile = maq_vidfile;
        this.views = views;
        this.comments = comments;
    }

    /**
     * Leaves every field null or 0. The adapter would then throw NullPointerException when it
     * calls equals on views.
     */
    public MyAskedQuestions_Items() {
        super();
    }


}
