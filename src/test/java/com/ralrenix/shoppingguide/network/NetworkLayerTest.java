/*
 * Sends real requests through the app's network layer to the rule's server: a posted save, a
 * request built from a parameter map, a library route, and both failure paths. Each test blocks on
 * the Observable, which the trampoline schedulers make synchronous.
 */
package com.ralrenix.shoppingguide.network;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.request.RequestParams;
import com.google.gson.JsonObject;
import com.ralrenix.shoppingguide.StandInApiRule;
import com.ralrenix.shoppingguide.page.detail.model.SharePicSaver;
import com.ralrenix.shoppingguide.page.detail.model.ShareTextRepository;
import com.ralrenix.shoppingguide.page.index.category.bean.ResponseCategoryProNew;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    @Rule
    public StandInApiRule api = new StandInApiRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void postedParamsReachTheirRouteWithTheCommonParams() {
        // The arguments map onto the posted fields checked below: 7 to id, 5001 to goodsid, a.png
        // to imgs and 1 to has_quan.
        BaseResult<SaveSharePicResponse> result = new SharePicSaver().saveSharePic(context, "7", "5001", "a.png", "1", "2").blockingFirst();

        assertEquals(0, result.getStatus());
        assertTrue(result.getData().getUrl().contains("5001"));
        List<JsonObject> stored = api.server().stored("details/save-goods-share-img");
        // The last stored body for the route is the one this call posted.
        JsonObject sent = stored.get(stored.size() - 1);
        assertEquals("5001", sent.get("goodsid").getAsString());
        assertEquals("7", sent.get("id").getAsString());
        assertEquals("a.png", sent.get("imgs").getAsString());
        assertEquals("1", sent.get("has_quan").getAsString());
        // The caller passes neither package nor version, so these checks show the common params
        // were added on the way.
        assertEquals(context.getPackageName(), sent.get("package").getAsString());
        assertEquals("1.0", sent.get("version").getAsString());
    }

    @Test
    public void queryParamsReachTheSettingsHostInPlaceOfTheNamedOne() {
        Map<String, String> map = new HashMap<>();
        map.put("r", "list/cates");
        map.put("id", "2");

        // The named host is handed to create, yet the test expects the reply that the rule's
        // server gives for this route.
        ResponseCategoryProNew reply = ApiServiceFactory.create("http://mapi.shop.example/")
                .getCategories(RequestParams.buildStringParams(map, context)).blockingFirst();

        assertEquals(0, reply.getStatus());
        assertEquals(1, reply.getData().size());
    }

    @Test
    public void libraryRoutesAreAnswered() {
        BaseResult<String> text = new ShareTextRepository().fetchShareText(context).blockingFirst();

        assertEquals(0, text.getStatus());
        assertFalse(text.getData().isEmpty());
    }

    @Test
    public void failuresEndInTheObservablesError() throws IOException {
        // A failed route answers with an HTTP error, which Retrofit delivers to the Observable as
        // an HttpException.
        api.server().failRoute("share/text");
        new ShareTextRepository().fetchShareText(context).test().assertError(HttpException.class);

        int closedPort;
        // Binding port 0 gets a free port. Closing the socket at once leaves nothing listening
        // there, so the connection fails with an IOException.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // This override lasts until the rule's after() clears the property.
        System.setProperty("shop.api.base", "http://127.0.0.1:" + closedPort + "/");
        new ShareTextRepository().fetchShareText(context).test().assertError(IOException.class);
    }
}
