package ru.dalmenix.search2.dao

/**
 * The friend lists store that the application creates at start, over the same profile store as
 * the other DAOs.
 */
class FriendsRepository(database: DatabaseManager, profilesDao: ProfilesDao) : FriendsDao(database, profilesDao)
