/*
 * Checks PhenotypeClient's fixed service metadata and how createServiceInterface turns an IBinder
 * into a PhenotypeService. It builds the client on the main looper with default client settings
 * and no-op connection callbacks. It then passes three binders: null, a Binder that carries a
 * local PhenotypeService attached under the service descriptor, and a plain Binder that must be
 * wrapped in a proxy.
 */
package app.phenotype

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.internal.ClientSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The phenotype client names its service and wraps the binder it gets. */
@RunWith(RobolectricTestRunner::class)
class PhenotypeClientTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * The interface descriptor: it is both the expected serviceDescriptor and the key under which
     * the local binder attaches itself below.
     */
    private val descriptor = "com.google.android.gms.phenotype.internal.IPhenotypeService"

    @Test
    fun serviceInterfaceIsTheLocalServiceOrAProxy() {
        val app = RuntimeEnvironment.getApplication()
        val callbacks = object : GoogleApiClient.ConnectionCallbacks {
            override fun onConnected(hint: Bundle?) {}
            override fun onConnectionSuspended(cause: Int) {}
        }
        // The trailing lambda is the constructor's last argument, left as a no-op.
        val client = PhenotypeClient(app, Looper.getMainLooper(), ClientSettings.createDefault(app), callbacks) {}
        assertEquals(descriptor, client.serviceDescriptor)
        assertEquals("com.google.android.gms.phenotype.service.START", client.startServiceAction)
        assertEquals(11925000, client.minApkVersion)

        // Invoked by reflection so that a null IBinder can be passed; a null binder yields null.
        val create = PhenotypeClient::class.java.getDeclaredMethod("createServiceInterface", IBinder::class.java)
        assertNull(create.invoke(client, null))
        val local = object : Binder(), PhenotypeService {
            override fun asBinder(): IBinder = this
        }
        // attachInterface registers local under the descriptor, so a lookup by that descriptor
        // finds it, and createServiceInterface returns the same object rather than a proxy.
        local.attachInterface(local, descriptor)
        assertSame(local, client.createServiceInterface(local))

        // A plain Binder has no local interface for the descriptor, so the client wraps it in a
        // proxy whose asBinder is the same binder.
        val remote = Binder()
        val proxy = client.createServiceInterface(remote)
        assertTrue(proxy is PhenotypeService)
        assertSame(remote, proxy!!.asBinder())
    }
}
