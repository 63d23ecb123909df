/*
 * A BaseDao that adds nothing to the shared database helpers.
 */
package ru.dalmenix.search2.dao;

public final class AuxiliaryDao extends BaseDao {
    public AuxiliaryDao(DatabaseManager db) {
        super(db);
    }
}
