/*
 * Plain data record for one subscription, each value held as a string exactly as given and read
 * field by field by the list adapter.
 */
package com.galdalio;

public class MySubscriptionList_Item {

    /**
     * Package-private, so the adapter in this package reads them directly. Numeric values such as
     * SubFromIssue, SubFromYear and NoOfYears stay strings and are parsed only when a row is
     * shown.
     */
    String SubID, SubscriptionID,
            NameTittle, Name, Email,
            Address, City, State,
            Pincode, Country, CountryCode,
            Mobileno,
            SubFromIssue, SubFromYear, NoOfYears,
            TotalAmount, Renewed;

    /**
     * Stores each argument in the order the fields are declared, with no checks, so a null
     * argument stays null.
     */
    public MySubscriptionList_Item(String subid, String subscriptionid,
                                   String nametittle, String name, String email,
                                   String address, String city, String state,
                                   String pincode, String country, String countrycode,
                                   String mobileno,
                                   String subfromissue, String subfromyear, String noofyears,
                                   String totalamount, String renewed
                                   )
    {
        this.SubID          = subid;
        this.SubscriptionID = subscriptionid;
        this.NameTittle     = nametittle;
        this.Name           = name;
        this.Email          = email;
        this.Address        = address;
        this.City           = city;
        this.State          = state;
        this.Pincode        = pincode;
        this.Country        = country;
        this.CountryCode    = countrycode;
        this.Mobileno       = mobileno;
        this.SubFromIssue   = subfromissue;
        this.SubFromYear    = subfromyear;
        this.NoOfYears      = noofyears;
        this.TotalAmount    = totalamount;
        this.Renewed        = renewed;
    }

    /**
     * Leaves every field null.
     */
    public MySubscriptionList_Item() {

    }

}
