/*
 * Converts viewability verification resources into OMID verification script resources. It keeps
 * only entries whose API framework matches the one given at construction and that are flagged
 * no-browser. Each kept entry's script URL is parsed, and entries whose URL is malformed are
 * dropped. The presence of vendor and parameters picks which factory method builds the resource.
 */
package com.smaato.sdk.openmeasurement;

import com.iab.omid.library.smaato.adsession.VerificationScriptResource;
import com.smaato.sdk.core.analytics.ViewabilityVerificationResource;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.fi.Function;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

final class OmVideoResourceMapper implements Function<List<ViewabilityVerificationResource>, List<VerificationScriptResource>> {

    private final String apiFramework;

    OmVideoResourceMapper(final String apiFramework) {
        this.apiFramework = Objects.requireNonNull(apiFramework);
    }

    @Override
    public final List<VerificationScriptResource> apply(final List<ViewabilityVerificationResource> viewabilityVerificationResources) {
        // Returns a new list, which is empty when nothing matches; the input list is not changed.
        final List<VerificationScriptResource> mappedList = new ArrayList<>();
        for (final ViewabilityVerificationResource item : viewabilityVerificationResources) {
            if (item.getApiFramework().equals(apiFramework) && item.isNoBrowser()) {
                final URL url = parseUrl(item.getJsScriptUrl());
                if (url != null) {
                    final String vendor = item.getVendor();
                    final String parameters = item.getParameters();
                    final VerificationScriptResource resource;
                    // For example, with empty parameters and vendor "v", the second branch uses
                    // the vendor-only overload. Any non-empty parameters take the third branch,
                    // even if vendor is empty.
                    if (TextUtils.isEmpty(parameters) && TextUtils.isEmpty(vendor)) {
                        resource = VerificationScriptResource.createVerificationScriptResourceWithoutParameters(url);
                    } else if (TextUtils.isEmpty(parameters)) {
                        resource = VerificationScriptResource.createVerificationScriptResourceWithoutParameters(vendor, url);
                    } else {
                        resource = VerificationScriptResource.createVerificationScriptResourceWithParameters(vendor, url, parameters);
                    }

                    mappedList.add(resource);
                }
            }
        }
        return mappedList;
    }

    /**
     * Returns null instead of throwing, so one malformed URL skips only its own entry.
     */
    private static URL parseUrl(final String spec) {
        try {
            return new URL(spec);
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
