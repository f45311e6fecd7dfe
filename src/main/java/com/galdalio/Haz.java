/*
 * Holds one record of plain string fields: age, sex, a black flag and paired bmc/bmd values under
 * a_ and b_ prefixes for the same sites.
 */
package com.galdalio;

public class Haz
{
    /**
     * Every value is a String, so callers must parse before doing arithmetic.
     */
    public String age_yrs,sex,black,
            a_ls_bmc,
            a_ls_bmd,
            a_hip_bmc,
            a_hip_bmd,
            a_neck_bmc,
            a_neck_bmd,
            a_tb_bmc,
            a_tb_bmd,
            a_tblh_bmc,
            a_tblh_bmd,
            a_1_3_radius_bmc,
            a_1_3_radius_bmd,
            b_ls_bmc,
            b_ls_bmd,
            b_hip_bmc,
            b_hip_bmd,
            b_neck_bmc,
            b_neck_bmd,
            b_tb_bmc,
            b_tb_bmd,
            b_tblh_bmc,
            b_tblh_bmd,
            b_1_3_radius_bmc,
            b_1_3_radius_bmd;
}
