/*
 * Restores and saves a registry's state for an owner, keeping it in a Bundle under one fixed key.
 * The restore method must run while the owner's lifecycle is still INITIALIZED and only once per
 * registry. It registers two observers, keeps the stored bundle and marks the registry restored.
 * The save method merges that kept bundle with one bundle from each registered entry and writes
 * the result back under the same key.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.e_2;
import androidx.lifecycle.j_2;

import collection.LinkedEntryMap;

import java.util.Map;

public final class b_2 {
	public final c_2 a;
	public final a_2 b;
	
	public b_2(c_2 owner) {
	    this.a = owner;
	    this.b = new a_2();
	}
	
	 public void a(Bundle savedState) {
	     e_2 lifecycle =
		         a.a();
	     if (((j_2) lifecycle).b != e_2.c_2.INITIALIZED) {
	         throw new IllegalStateException("Restarter must be created only during "
		     + "owner's initialization stage");
	     }
	     lifecycle.a(new Recreator(a));
	     a_2 registry = b;
	     // The flag is set at the end of this method, so a second restore on the same registry
	     // throws here.
	     if (registry.c) {
	         throw new IllegalStateException("SavedStateRegistry was already restored.");
	     }
	     if (savedState != null) {
	         registry.b = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
	     }
	     lifecycle.a(new SavedStateRegistry$1(registry));
	     registry.c = true;
	 }
	
	 public void b(Bundle outBundle) {
        a_2 registry = b;
        Bundle components = new Bundle();
        Bundle restoredState = registry.b;
        // Restored entries go in first, so a registered entry's bundle with the same key
        // overwrites them.
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        LinkedEntryMap.AdditionsIterator iterator = registry.a.entryIterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(), ((a_2.b_2) entry.getValue()).a());
        }
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
