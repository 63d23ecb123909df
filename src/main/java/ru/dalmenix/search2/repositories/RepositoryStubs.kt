/*
 * RepositoryStubs declares no members, so it holds no state and no behavior.
 */
package ru.dalmenix.search2.repositories

class RepositoryStubs {

}
