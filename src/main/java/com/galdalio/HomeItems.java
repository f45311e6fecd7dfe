/*
 * Holds one drug entry, its drug, brand and company ids and names plus a type, in package-visible
 * fields.
 */
package com.galdalio;

public class HomeItems {
	int drugid;
	int company_id;
	int brand_id;
	String type;
	String drug_name;
	String company_name;
	String brand_name;

	public HomeItems() {

	}

	/**
	 * Parameter order differs from field order: type comes second and brand_id before company_id.
	 */
	public HomeItems(int drugid,  String type,int brand_id,int company_id, String drug_name,
			String company_name, String brand_name) {
		super();
		this.drugid =drugid;
		this.type = type;
		this.brand_id = brand_id;
		this.company_id =company_id;
		this.drug_name = drug_name;
		this.company_name = company_name;
		this.brand_name = brand_name;
	}




}
