package app.json;

import e.d.c.E;
import e.d.c.a.c_2;
import e.d.c.b.r;
import e.d.c.b_2;
import e.d.c.h_2;
import e.d.c.o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GsonFactory implements e.d.c.a_2 {

    /**
     * Registers this class as strategy twice with the two flags swapped, so it applies under both
     * flag settings.
     */
    public static o createGson() {
        GsonFactory strategy = new GsonFactory();
        r defaultExcluder = r.a;
        E longPolicy = E.DEFAULT;
        h_2 namingPolicy = h_2.IDENTITY;
        HashMap hashMap = new HashMap();
        List arrayList = new ArrayList();
        List arrayList2 = new ArrayList();
        r excluder = defaultExcluder.a(strategy, false, true).a(strategy, true, false);
        // Both source lists are empty, so the list passed on is empty. The reversals only matter
        // once entries are added.
        List arrayList3 = new ArrayList(arrayList2.size() + arrayList.size() + 3);
        arrayList3.addAll(arrayList);
        Collections.reverse(arrayList3);
        List arrayList4 = new ArrayList(arrayList2);
        Collections.reverse(arrayList4);
        arrayList3.addAll(arrayList4);
        return new o(excluder, namingPolicy, hashMap, false, false, false, true, false, false, false, longPolicy, arrayList3);
    }

    @Override
    public boolean a(b_2 field) {
        return field.a.getAnnotation(c_2.class) == null;
    }

    @Override
    public boolean a(Class<?> cls) {
        return false;
    }
}
