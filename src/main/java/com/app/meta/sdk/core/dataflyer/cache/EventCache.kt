/*
 * Keeps a per-product store of event bodies in an EventDatabase, together with an in-memory count
 * of the stored rows. initCache must run first, because it opens the database and sets up the
 * count that getCount and every write use. Writes run on the IO dispatcher. cacheEventSync and
 * both removeCache overloads hold one Mutex, so they run one at a time; cacheEvent and
 * getEventList2 don't take that Mutex.
 */
package com.app.meta.sdk.core.dataflyer.cache

import android.content.Context
import com.app.meta.sdk.core.dataflyer.api.Product
import com.app.meta.sdk.core.dataflyer.cache.db.EventDatabase
import com.app.meta.sdk.core.dataflyer.util.ProductLogger
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EventCache(private val product: Product) {

    private val tag = "EventCache"
    private var database: EventDatabase = EventDatabase(product)
    /**
     * Because this is lateinit, reading it before initCache throws.
     */
    private lateinit var cacheCount: AtomicInteger
    private val mutex = Mutex()

    fun initCache(context: Context) {
        database.open(context)
        cacheCount = AtomicInteger(database.count())
    }

    fun getCount(): Int {
        return cacheCount.get()
    }

    fun cacheEvent(body: String?) {
        // Null or empty bodies are dropped without a database write.
        if (body == null || body.isEmpty()) {
            return
        }

        // The call returns before the insert happens. A failed insert is only printed, and the
        // count is raised only after a successful insert.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                log("cacheEvent: $body")
                database.insert(body)
                log("Cache Event Count: " + cacheCount.incrementAndGet())
            }
            catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun getEventList2(size: Int): List<EventEntry> {
        // This locks the instance monitor, which is separate from the Mutex used by the removals.
        synchronized(this) {
            return database.queryEvents(size)
        }
    }

    suspend fun removeCache(EventEntry: EventEntry) {
        mutex.withLock {
            try {
                onCacheRemoved(listOf(EventEntry))
            }
            catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    suspend fun removeCache(list: List<EventEntry>?) {
        mutex.withLock {
            onCacheRemoved(list)
        }
    }

    private fun onCacheRemoved(list: List<EventEntry>?) {
        try {
            // A null list throws at the !!, and the catch prints the error, so the count is left
            // unchanged.
            log("removeCache, size: " + list!!.size)
            val deletedCount = database.delete(list)
            log("removeCache success, size: $deletedCount")
            // The count drops by the list size, not by deletedCount; removing a list of 3 entries
            // lowers it by 3.
            cacheCount.addAndGet(-list.size)
            log("Cache Event Count: " + cacheCount.get())
        }
        catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun cacheEventSync(body: String?) {
        if (body == null || body.isEmpty()) {
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            mutex.withLock {
                try {
                    log("cacheEventSync: $body")
                    database.insert(body)
                    log("Cache Event Sync Count: " + cacheCount.incrementAndGet())
                }
                catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun log(message: String) {
        ProductLogger.getInstance(product).debug(tag, message)
    }

    /**
     * One event as read back from the database: its body plus an id.
     */
    class EventEntry {
        var data: String = ""
        var id: Int = 0
    }
}
