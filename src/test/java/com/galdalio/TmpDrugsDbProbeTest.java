package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.lang.reflect.*;

@RunWith(RobolectricTestRunner.class)
public class TmpDrugsDbProbeTest {
	@Test
	public void probe() throws Exception {
		AppFiles.linkDataDir();
		Context c = RuntimeEnvironment.getApplication();
		String[][] pairs = {
			{"DrgusIndexDBManager","DrugsDBAdapter"},{"DrugDosingDBManager","DrugDosingAdapter"},
			{"DrugSplitDosingIndiDBManager","DrugSplitDosingIndiAdapter"},{"DrgusResultDBManagerNew","DrugResultDBAdapterNew"},
			{"DrgusResultDBManager","DrugResultDBAdapter"},{"ADRISDBManager","ADRISDBAdapter"},
			{"PosioningDBManager","PoisioningDBAdapter"},{"MedicalEquipDBManager","MedicalEqipDBAdapter"},
			{"DiseaseConditionDBManager","DiseaseConditionDBAdapter"},{"DisConTrigrDB_Manager","DisConTrigrDB_Adapter"},
			{"PedArticleDBManager","PedArticleDBAdapter"},{"GSD_DB_Manager","GSD_DB_Adapter"}};
		for (String[] p : pairs) {
			Class<?> m = Class.forName("com.galdalio." + p[0]);
			Constructor<?> mc = m.getDeclaredConstructor(Context.class); mc.setAccessible(true);
			Object mo = mc.newInstance(c);
			m.getMethod("createDataBase").invoke(mo);
			Class<?> a = Class.forName("com.galdalio." + p[1]);
			Object ao = a.getConstructor(Context.class).newInstance(c);
			a.getMethod("Open").invoke(ao);
			for (Method mm : a.getDeclaredMethods()) {
				if (!Modifier.isPublic(mm.getModifiers()) || mm.getReturnType() != Cursor.class) continue;
				Object[] args = new Object[mm.getParameterCount()];
				boolean ok = true;
				for (int i = 0; i < args.length; i++) {
					Class<?> t = mm.getParameterTypes()[i];
					if (t == String.class) args[i] = "101"; else if (t == int.class) args[i] = 101; else ok = false;
				}
				if (!ok) { System.out.println("SKIP " + p[1] + "." + mm.getName()); continue; }
				try {
					Cursor cur = (Cursor) mm.invoke(ao, args);
					System.out.println("OK   " + p[1] + "." + mm.getName() + " rows=" + (cur == null ? "null" : cur.getCount()));
				} catch (InvocationTargetException e) {
					System.out.println("FAIL " + p[1] + "." + mm.getName() + " " + e.getCause());
				}
			}
		}
	}
}
