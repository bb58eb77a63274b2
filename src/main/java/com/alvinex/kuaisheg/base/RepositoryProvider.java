/*
 * Lazily builds the app's three repositories, each over its own RetrofitClient, and returns the
 * repository singleton once it exists. Each getter checks the repository's getInstance() first.
 * Only when no instance exists does it create the client, if still unset, and pass the created
 * service to getInstance.
 */
package com.alvinex.kuaisheg.base;

import com.alvinex.kuaisheg.data.AdRepository;
import com.alvinex.kuaisheg.data.CmsRepository;
import com.alvinex.kuaisheg.data.InfoRepository;
import com.alvinex.kuaisheg.data.source.http.api.AdApi;
import com.alvinex.kuaisheg.data.source.http.api.CmsApi;
import com.alvinex.kuaisheg.data.source.http.api.InfoReportApi;

import app.common.RetrofitClient;

public class RepositoryProvider {
    /**
     * These fields are public and static, so a client assigned here before the first getter call
     * is used instead of a newly built one.
     */
    public static RetrofitClient adRetrofit;
    public static RetrofitClient infoRetrofit;
    public static RetrofitClient cmsRetrofit;

    public static AdRepository getAdRepository() {
        if (AdRepository.getInstance() == null) {
            if (adRetrofit == null) {
                // The ad client uses the no-argument constructor, while the CMS and info clients
                // each get a production and a test base URL.
                adRetrofit = new RetrofitClient();
            }
            // The service is built only on this first-creation path; later calls return the
            // existing instance and ignore the client.
            return AdRepository.getInstance(adRetrofit.createService(AdApi.class));
        } else return AdRepository.getInstance();
    }

    public static CmsRepository getCmsRepository() {
        if (CmsRepository.getInstance() == null) {
            if (cmsRetrofit == null) {
                String url_cms = "https://cms.mainsite.example", url_cms_test = "http://test-cms.datahost.example";
                cmsRetrofit = new RetrofitClient(url_cms, url_cms_test);
            }
            return CmsRepository.getInstance(cmsRetrofit.createService(CmsApi.class));
        } else return CmsRepository.getInstance();
    }

    public static InfoRepository getInfoRepository() {
        if (InfoRepository.getInstance() == null) {
            if (infoRetrofit == null) {
                final String url = "https://data.datahost.example", url_test = "http://test-data.datahost.example";
                infoRetrofit = new RetrofitClient(url, url_test);
            }
            return InfoRepository.getInstance(infoRetrofit.createService(InfoReportApi.class));
        } else return InfoRepository.getInstance();
    }
}
