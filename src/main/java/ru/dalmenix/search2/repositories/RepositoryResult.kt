/*
 * Bundles a loading flag with nullable data and a nullable error.
 */
package ru.dalmenix.search2.repositories

data class RepositoryResult<T>(
    val isLoading: Boolean,
    val data: T?,
    val error: Throwable?,
)
