package com.galdalio;

/**
 * One MCQ question as read by MCQ_Adapter: the question text, options A to E and the correct
 * answer. Options not used by a question hold an empty string.
 */
public class Question {

	private int ID;
	private int CAT_ID;
	private String QUESTION;
	private String OPTA;
	private String OPTB;
	private String OPTC;
	private String OPTD;
	private String OPTE;
	private String ANSWER;

	public Question() {
		ID = 0;
		CAT_ID = 0;
		QUESTION = "";
		OPTA = "";
		OPTB = "";
		OPTC = "";
		OPTD = "";
		OPTE = "";
		ANSWER = "";
	}

	public int getID() {
		return ID;
	}

	public int getCATID() {
		return CAT_ID;
	}

	public String getQUESTION() {
		return QUESTION;
	}

	public String getOPTA() {
		return OPTA;
	}

	public String getOPTB() {
		return OPTB;
	}

	public String getOPTC() {
		return OPTC;
	}

	public String getOPTD() {
		return OPTD;
	}

	public String getOPTE() {
		return OPTE;
	}

	public String getANSWER() {
		return ANSWER;
	}

	public void setID(int id) {
		ID = id;
	}

	public void setCAT_ID(int cat_id) {
		CAT_ID = cat_id;
	}

	public void setQUESTION(String qUESTION) {
		QUESTION = qUESTION;
	}

	public void setOPTA(String oPTA) {
		OPTA = oPTA;
	}

	public void setOPTB(String oPTB) {
		OPTB = oPTB;
	}

	public void setOPTC(String oPTC) {
		OPTC = oPTC;
	}

	public void setOPTD(String oPTD) {
		OPTD = oPTD;
	}

	public void setOPTE(String oPTE) {
		OPTE = oPTE;
	}

	public void setANSWER(String aNSWER) {
		ANSWER = aNSWER;
	}

}
