package ru.dalmenix.search2.dao

/**
 * The profile store that the application creates at start and hands to the DAOs that join
 * profiles to their rows (dialogs, contacts, friends, current profile).
 */
class ProfilesRepository(database: DatabaseManager) : ProfilesDao(database)
