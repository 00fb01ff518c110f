/*
 * Holds static lookup tables built once when the class loads: CAT_MAP ties each numeric card id to
 * a RwCardInfo carrying that id, a color resource and a drawable resource, and searchKeyMap ties
 * three fixed strings to the integers 0, 1 and 2. The static block first builds every entry into a
 * local variable and then puts it into CAT_MAP, so both lists must change together when an id is
 * added. Both maps are public, mutable and not synchronized, so any code may add or replace
 * entries after load.
 */
package com.zalrezo.gundam.tools.hszz.util;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.bean.RwCardInfo;

import java.util.HashMap;
import java.util.Map;

public class RwConstants
{

    /**
     * A package name constant kept here for callers; nothing in this class reads it.
     */
    public static final String HSZZ_PACKAGENAME = "com.supercell.clashroyale";
    /**
     * Keyed by the same long id passed as the first RwCardInfo argument, so a lookup with an id
     * from the data returns its color and drawable; ids not put below, such as 26000025, give null
     * from get.
     */
    public static Map<Long, RwCardInfo> CAT_MAP = new HashMap<Long, RwCardInfo>();

    //关键字类型
    public static Map<String, Integer> searchKeyMap;


    static {


        // Each RwCardInfo takes the card id, then a color resource, then a drawable resource; the
        // color is one of rw_blue, rw_orange, rw_violet or rw_green.
        RwCardInfo RwCardInfo = new RwCardInfo(26000000L, R.color.rw_blue, R.drawable.hszz_qs);
        RwCardInfo RwCardInfo1 = new RwCardInfo(26000001L, R.color.rw_blue, R.drawable.hszz_gjs);
        RwCardInfo RwCardInfo2 = new RwCardInfo(26000002L, R.color.rw_blue, R.drawable.hszz_gbl);
        RwCardInfo RwCardInfo3 = new RwCardInfo(26000003L, R.color.rw_orange, R.drawable.hszz_jr);
        RwCardInfo RwCardInfo4 = new RwCardInfo(26000004L, R.color.rw_orange, R.drawable.hszz_pkcr);
        RwCardInfo RwCardInfo5 = new RwCardInfo(26000005L, R.color.rw_blue, R.drawable.hszz_wl);
        RwCardInfo RwCardInfo6 = new RwCardInfo(26000006L, R.color.rw_violet, R.drawable.hszz_qqb);
        RwCardInfo RwCardInfo7 = new RwCardInfo(26000007L, R.color.rw_violet, R.drawable.hszz_nw);
        RwCardInfo RwCardInfo8 = new RwCardInfo(26000008L, R.color.rw_blue, R.drawable.hszz_ymr);
        RwCardInfo RwCardInfo9 = new RwCardInfo(26000009L, R.color.rw_violet, R.drawable.hszz_glsr);
        RwCardInfo RwCardInfo10 = new RwCardInfo(26000010L, R.color.rw_blue, R.drawable.hszz_klb);
        RwCardInfo RwCardInfo11 = new RwCardInfo(26000011L, R.color.rw_orange, R.drawable.hszz_wjlws);
        RwCardInfo RwCardInfo12 = new RwCardInfo(26000012L, R.color.rw_violet, R.drawable.hszz_kljt);
        RwCardInfo RwCardInfo13 = new RwCardInfo(26000013L, R.color.rw_blue, R.drawable.hszz_tdb);
        RwCardInfo RwCardInfo14 = new RwCardInfo(26000014L, R.color.rw_orange, R.drawable.hszz_hqs);
        RwCardInfo RwCardInfo15 = new RwCardInfo(26000015L, R.color.rw_violet, R.drawable.hszz_flbb);
        RwCardInfo RwCardInfo16 = new RwCardInfo(26000016L, R.color.rw_violet, R.drawable.hszz_wz);
        RwCardInfo RwCardInfo17 = new RwCardInfo(26000017L, R.color.rw_orange, R.drawable.hszz_fs);
        RwCardInfo RwCardInfo18 = new RwCardInfo(26000018L, R.color.rw_orange, R.drawable.hszz_mnpk);
        RwCardInfo RwCardInfo19 = new RwCardInfo(26000019L, R.color.rw_blue, R.drawable.hszz_gblts);
        RwCardInfo RwCardInfo20 = new RwCardInfo(26000020L, R.color.rw_violet, R.drawable.hszz_kljr);
        RwCardInfo RwCardInfo21 = new RwCardInfo(26000021L, R.color.rw_orange, R.drawable.hszz_yzqs);
        RwCardInfo RwCardInfo22 = new RwCardInfo(26000022L, R.color.rw_blue, R.drawable.hszz_wldj);
        RwCardInfo RwCardInfo23 = new RwCardInfo(26000023L, R.color.rw_green, R.drawable.hszz_hbfs);
        RwCardInfo RwCardInfo24 = new RwCardInfo(26000024L, R.color.rw_blue, R.drawable.hszz_hjjr);

        // The 26 group skips 26000025, so its ids run from 26000000 to 26000024 and then from
        // 26000026 to 26000028, 28 entries in all.
        RwCardInfo RwCardInfo26 = new RwCardInfo(26000026L, R.color.rw_green, R.drawable.hszz_gz);
        RwCardInfo RwCardInfo27 = new RwCardInfo(26000027L, R.color.rw_violet, R.drawable.hszz_hawz);
        RwCardInfo RwCardInfo28 = new RwCardInfo(26000028L, R.color.rw_orange, R.drawable.hszz_sghqs);

        // The 27 group covers ids 27000000 to 27000009, ten entries; the variable suffixes from
        // 200 up do not match the ids.
        RwCardInfo RwCardInfo200 = new RwCardInfo(27000000L, R.color.rw_blue, R.drawable.hszz_jnp);
        RwCardInfo RwCardInfo201 = new RwCardInfo(27000001L, R.color.rw_orange, R.drawable.hszz_gblxw);
        RwCardInfo RwCardInfo202 = new RwCardInfo(27000002L, R.color.rw_blue, R.drawable.hszz_zjp);
        RwCardInfo RwCardInfo203 = new RwCardInfo(27000003L, R.color.rw_orange, R.drawable.hszz_dyzt);
        RwCardInfo RwCardInfo204 = new RwCardInfo(27000004L, R.color.rw_orange, R.drawable.hszz_zdt);
        RwCardInfo RwCardInfo205 = new RwCardInfo(27000005L, R.color.rw_orange, R.drawable.hszz_ymrxw);
        RwCardInfo RwCardInfo206 = new RwCardInfo(27000006L, R.color.rw_blue, R.drawable.hszz_tsldct);
        RwCardInfo RwCardInfo207 = new RwCardInfo(27000007L, R.color.rw_orange, R.drawable.hszz_sssjq);
        RwCardInfo RwCardInfo208 = new RwCardInfo(27000008L, R.color.rw_violet, R.drawable.hszz_ln);
        RwCardInfo RwCardInfo209 = new RwCardInfo(27000009L, R.color.rw_orange, R.drawable.hszz_klmb);


        // The 28 group likewise covers 28000000 to 28000009 with ten entries, which gives CAT_MAP
        // 48 entries in all.
        RwCardInfo RwCardInfo300 = new RwCardInfo(28000000L, R.color.rw_orange, R.drawable.hszz_hq);
        RwCardInfo RwCardInfo301 = new RwCardInfo(28000001L, R.color.rw_blue, R.drawable.hszz_wjqf);
        RwCardInfo RwCardInfo302 = new RwCardInfo(28000002L, R.color.rw_violet, R.drawable.hszz_kbfs);
        RwCardInfo RwCardInfo303 = new RwCardInfo(28000003L, R.color.rw_orange, R.drawable.hszz_hj);
        RwCardInfo RwCardInfo304 = new RwCardInfo(28000004L, R.color.rw_violet, R.drawable.hszz_gblft);
        RwCardInfo RwCardInfo305 = new RwCardInfo(28000005L, R.color.rw_violet, R.drawable.hszz_bdfs);
        RwCardInfo RwCardInfo306 = new RwCardInfo(28000006L, R.color.rw_violet, R.drawable.hszz_jxfs);
        RwCardInfo RwCardInfo307 = new RwCardInfo(28000007L, R.color.rw_violet, R.drawable.hszz_ldfs);
        RwCardInfo RwCardInfo308 = new RwCardInfo(28000008L, R.color.rw_blue, R.drawable.hszz_djfs);
        RwCardInfo RwCardInfo309 = new RwCardInfo(28000009L, R.color.rw_violet, R.drawable.hszz_dyfs);


        // The key repeated here must equal the id given to the constructor; a HashMap put with a
        // key already present would replace the earlier entry without error.
        CAT_MAP.put(26000000L, RwCardInfo);
        CAT_MAP.put(26000001L, RwCardInfo1);
        CAT_MAP.put(26000002L, RwCardInfo2);
        CAT_MAP.put(26000003L, RwCardInfo3);
        CAT_MAP.put(26000004L, RwCardInfo4);
        CAT_MAP.put(26000005L, RwCardInfo5);
        CAT_MAP.put(26000006L, RwCardInfo6);
        CAT_MAP.put(26000007L, RwCardInfo7);
        CAT_MAP.put(26000008L, RwCardInfo8);
        CAT_MAP.put(26000009L, RwCardInfo9);
        CAT_MAP.put(26000010L, RwCardInfo10);
        CAT_MAP.put(26000011L, RwCardInfo11);
        CAT_MAP.put(26000012L, RwCardInfo12);
        CAT_MAP.put(26000013L, RwCardInfo13);
        CAT_MAP.put(26000014L, RwCardInfo14);
        CAT_MAP.put(26000015L, RwCardInfo15);
        CAT_MAP.put(26000016L, RwCardInfo16);
        CAT_MAP.put(26000017L, RwCardInfo17);
        CAT_MAP.put(26000018L, RwCardInfo18);
        CAT_MAP.put(26000019L, RwCardInfo19);
        CAT_MAP.put(26000020L, RwCardInfo20);
        CAT_MAP.put(26000021L, RwCardInfo21);
        CAT_MAP.put(26000022L, RwCardInfo22);
        CAT_MAP.put(26000023L, RwCardInfo23);
        CAT_MAP.put(26000024L, RwCardInfo24);
        CAT_MAP.put(26000026L, RwCardInfo26);
        CAT_MAP.put(26000027L, RwCardInfo27);
        CAT_MAP.put(26000028L, RwCardInfo28);

        // Put order does not matter for lookups, and since HashMap keeps no order, iterating
        // CAT_MAP will not follow the id sequence.
        CAT_MAP.put(27000000L, RwCardInfo200);
        CAT_MAP.put(27000001L, RwCardInfo201);
        CAT_MAP.put(27000002L, RwCardInfo202);
        CAT_MAP.put(27000003L, RwCardInfo203);
        CAT_MAP.put(27000004L, RwCardInfo204);
        CAT_MAP.put(27000005L, RwCardInfo205);
        CAT_MAP.put(27000006L, RwCardInfo206);
        CAT_MAP.put(27000007L, RwCardInfo207);
        CAT_MAP.put(27000008L, RwCardInfo208);
        CAT_MAP.put(27000009L, RwCardInfo209);

        CAT_MAP.put(28000000L, RwCardInfo300);
        CAT_MAP.put(28000001L, RwCardInfo301);
        CAT_MAP.put(28000002L, RwCardInfo302);
        CAT_MAP.put(28000003L, RwCardInfo303);
        CAT_MAP.put(28000004L, RwCardInfo304);
        CAT_MAP.put(28000005L, RwCardInfo305);
        CAT_MAP.put(28000006L, RwCardInfo306);
        CAT_MAP.put(28000007L, RwCardInfo307);
        CAT_MAP.put(28000008L, RwCardInfo308);
        CAT_MAP.put(28000009L, RwCardInfo309);

        // The map is created inside the block rather than at its declaration; the three keys map
        // to 0, 1 and 2, and get on any other string returns null, which throws if unboxed into an
        // int.
        searchKeyMap = new HashMap<String, Integer>();
        searchKeyMap.put("\u5168\u90e8", 0);
        searchKeyMap.put("\u73a9\u5bb6", 1);
        searchKeyMap.put("\u90e8\u843d", 2);

    }
}
