// Stand-in for Google Mobile Ads' AdRequest, which no reachable registry serves: a request that
// only keeps the network extras it was given. No network.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest {

    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("AdRequest{");
        for (Map.Entry<Class<?>, Bundle> entry : networkExtras.entrySet()) {
            Bundle extras = entry.getValue();
            text.append(entry.getKey().getSimpleName()).append('{');
            for (String key : extras.keySet()) {
                text.append(key).append('=').append(extras.get(key)).append(';');
            }
            text.append('}');
        }
        return text.append('}').toString();
    }

    /**
     * Only network extras can be added here, unlike the real Builder, which also takes keywords
     * and a content URL.
     */
    public static class Builder {

        private final Map<Class<?>, Bundle> networkExtras = new LinkedHashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.networkExtras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new LinkedHashMap<>(networkExtras));
        }
    }
}
