/*
 * Reads price lists from the pricing table into a PricesData object and caches it in
 * pricesLiveData. The prices getter loads once, on first read. Before any read, loadPricesFromDb
 * adds the old_cost and is_popular columns if they are missing. When the database reopens, the
 * listener clears the migrated flag and posts a fresh load. The getter and the listener both lock
 * on the database object, so a load and a reload never run at the same time.
 */
package ru.dalmenix.search2.dao

import androidx.lifecycle.MutableLiveData
import ru.dalmenix.search2.data.PricesData

class PricesDao(val database: DatabaseManager) {
    /**
     * True once the column check has run against the currently open file; the reopen listener
     * resets it.
     */
    var migrated = false

    val pricesLiveData = MutableLiveData<PricesData>()

    init {
        database.addReopenListener(PricesReopenListener(this))
    }

    fun ensureColumns(db: DatabaseWrapper) {
        if (migrated) return
        // Check which columns exist
        val columns = mutableSetOf<String>()
        db.rawQuery("PRAGMA table_info(pricing)", arrayOf()).use { cursor ->
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(1))
            }
        }
        if ("old_cost" !in columns) {
            db.execSQL("ALTER TABLE pricing ADD COLUMN old_cost INTEGER", arrayOf())
        }
        if ("is_popular" !in columns) {
            db.execSQL("ALTER TABLE pricing ADD COLUMN is_popular INTEGER", arrayOf())
        }
        // Set only after both ALTERs succeed; if one throws, the next load checks again.
        migrated = true
    }

    val prices: PricesData
        get() {
            // LiveData.setValue must run on the main thread, so a first read with an empty cache
            // has to happen there.
            synchronized(database) {
                if (pricesLiveData.getValue() == null) {
                    val loaded = loadPricesFromDb()
                    // If a value appeared meanwhile, the stored one is kept, but this caller still
                    // gets its own fresh load.
                    if (pricesLiveData.getValue() == null)
                        pricesLiveData.setValue(loaded)
                    return loaded
                }
                return pricesLiveData.getValue()!!
            }
        }

    fun loadPricesFromDb(): PricesData {
        // The writable handle is opened first because ALTER TABLE needs it; reads then use the
        // readable handle.
        val writeDb = database.openWritable()
        ensureColumns(writeDb)
        val db = database.openReadable()
        val data = PricesData()

        // Type 0 rows are fixed product names, each loaded as an array ordered by variant; for
        // example, variants 0, 1 and 2 of votePlus give three entries. A name with no rows gives
        // an empty array.
        data.votePlus = loadCosts(db, "votePlus", 0)
        data.writeMe = loadCosts(db, "writeMe", 0)
        data.vip = loadCosts(db, "vip", 0)
        data.sympathyUnlim = loadCosts(db, "sympathyUnlim", 0)
        data.stickers = loadCosts(db, "stickers", 0)
        data.star = loadCosts(db, "star", 0)
        data.ruler = loadCosts(db, "ruler", 0)
        data.removePaid = loadCosts(db, "removePaid", 0)
        data.profileUp = loadCosts(db, "profileUp", 0)
        data.velsaVikByCountry = loadCosts(db, "velsaVikByCountry", 0)
        data.velsaVikByCities = loadCosts(db, "velsaVikByCities", 0)
        data.invisible = loadCosts(db, "invisible", 0)
        data.hideMe = loadCosts(db, "hideMe", 0)
        data.heart = loadCosts(db, "heart", 0)
        data.telreTec = loadCosts(db, "telreTec", 0)
        data.duel = loadCosts(db, "duel", 0)
        data.changeUserName = loadCosts(db, "changeUserName", 0)

        // For types 1 and 2, each distinct name maps to its first cost in variant order; any
        // further variants of that name are dropped.
        for (name in loadCostNames(db, 1)) {
            val type = loadCosts(db, name, 1).firstOrNull()
            if (type != null)
                data.cloudsVip[name] = type
        }

        for (name in loadCostNames(db, 2)) {
            val type = loadCosts(db, name, 2).firstOrNull()
            if (type != null)
                data.cloudsTop[name] = type
        }

        return data
    }

    companion object {
        /**
         * GROUP BY name returns each name once, however many variant rows it has.
         */
        fun loadCostNames(db: DatabaseWrapper, type: Int): ArrayList<String> {
            db.rawQuery("""
                SELECT name FROM pricing WHERE type = ? GROUP BY name
            """.trimIndent(), arrayOf(type.toString())).use { cursor ->
                val list = ArrayList<String>()
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(0))
                }
                return list
            }

        }

        fun insertCost(
                db: DatabaseWrapper,
                name: String,
                type: Int,
                variant: Int,
                cost: PricesData.Cost
        ) {
            // INSERT OR REPLACE overwrites a row that clashes with a uniqueness constraint on the
            // table, instead of failing; isPopular is stored as 1 or 0.
            db.execSQL(
                    "INSERT OR REPLACE INTO pricing(name, type, variant, cost, discount, param, old_cost, is_popular) VALUES(?, ?, ?, ?, ?, ?, ?, ?)",
                    arrayOf(name, type, variant, cost.cost, cost.discount, cost.param, cost.oldCost, if (cost.isPopular) 1 else 0)
            )
        }

        fun loadCosts(
                db: DatabaseWrapper,
                name: String,
                type: Int
        ): Array<PricesData.Cost> {
            db.rawQuery("""
                SELECT cost, discount, param, old_cost, is_popular FROM pricing WHERE name = ? AND type = ? ORDER BY variant
            """.trimIndent(), arrayOf(name, type.toString())).use { cursor ->
                val list = ArrayList<PricesData.Cost>()
                while (cursor.moveToNext()) {
                    val cost = PricesData.Cost()
                    cost.cost = cursor.getInt(0)
                    cost.discount = cursor.getInt(1)
                    cost.param = cursor.getInt(2)
                    // A NULL old_cost stays null rather than becoming 0; is_popular is read as
                    // true for any non-zero value.
                    cost.oldCost = if (cursor.isNull(3)) null else cursor.getInt(3)
                    cost.isPopular = cursor.getInt(4) != 0
                    list.add(cost)
                }
                return list.toTypedArray()
            }
        }
    }
}

/**
 * After the database reopens (another profile's file), the pricing table may lack the newer
 * columns and the cached prices belong to the old file: the columns are checked again and the
 * prices are read anew.
 */
class PricesReopenListener(private val dao: PricesDao) : DatabaseManager.ReopenListener {
    override fun onReopened() {
        synchronized(dao.database) {
            dao.migrated = false
            // postValue works off the main thread, but observers and the prices getter keep the
            // old value until the main thread applies the new one.
            dao.pricesLiveData.postValue(dao.loadPricesFromDb())
        }
    }
}
