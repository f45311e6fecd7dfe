/*
 * Plain data holder for one drug-details row, with a getter and setter for each of the seven
 * fields. The adapter uses getType to choose the Generic path, getDrugId as the key for every
 * database query, and getDrugName for the intent extras.
 */
package com.galdalio;

public class DrugDetails_RowItem {

	/**
	 * Key for every database query in the adapter and sent as the string extra "drug_id".
	 */
	private int drugid;
	/**
	 * Compared exactly to "Generic" by the adapter, which calls equals on it, so it must not be
	 * null.
	 */
	private String type;
	private int brand_id;
	private int company_id;
	private String drug_name;
	private String company_name;
	private String brand_name;

	public DrugDetails_RowItem(int drugid, String type, int brand_id,
			int company_id, String drug_name, String company_name,
			String brand_name) {
		
		this.drugid = drugid;
		this.type = type;
		this.brand_id = brand_id;
		this.company_id = company_id;
		this.drug_name = drug_name;
		this.company_name = company_name;
		this.brand_name = brand_name;
	}

	public int getDrugId() {
		return drugid;
	}

	public void setDrugId(int drugid) {
		this.drugid = drugid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getBrandId() {
		return brand_id;
	}

	public void setBrandId(int brand_id) {
		this.brand_id = brand_id;
	}

	public int getCompanyId() {
		return company_id;
	}

	public void setCompany_id(int company_id) {
		this.company_id = company_id;
	}

	public String getDrugName() {

		return drug_name;
	}

	public void setDrugName(String drug_name) {
		this.drug_name = drug_name;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
}
