/*
 * Backs a person's tools screen with three kinds of loads: current tools, paged tool movements
 * called garneTor, and person and date-picker data. The tools and movement loads go through
 * ToolsApiManager, while the person and date-picker loads come from the base class. Each load runs
 * on the network dispatcher and posts its result to LiveData. The loaders are handed to
 * BasePersonDetailViewModel as lists of deferred jobs. A successful load fills tools, garneTor or
 * otherGarneTor, and a failed one posts its whole resource to networkResult. Confirming or
 * declining a tool sends the answer and then reloads through loadData.
 */
package com.lorsano.app.ui.app.person.tools

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.persons.PersonsApiManager
import com.lorsano.app.managers.tools.ToolsApiManager
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.services.workplaces.model.detail.PersonDetailScreenType
import com.lorsano.app.ui.base.BasePersonDetailViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.tools.model.ConstructionItem
import app.network.ServerApi
import app.common.resource.ResourceStatus
import app.common.resource.formatIsoDateTime
import app.secure.storage.GartaTixStore

class MelmeLorViewModel(
  private val server: ServerApi,
  override val personsApiManager: PersonsApiManager,
  override val dispatchers: AppModule.AppCoroutineDispatchers,
  private val toolsApiManager: ToolsApiManager,
  private val secureDataSource: GartaTixStore,
) : BasePersonDetailViewModel() {
  var nextCursor: String? = null
  var filter: String = ""
  val tools = MutableLiveData<List<Tool>?>()
  val garneTor = MutableLiveData<List<ConstructionItem>?>()
  val otherGarneTor = MutableLiveData<List<ConstructionItem>?>()
  /**
   * Holds a copy of the last successful tools list, or an empty list when that load returned no
   * data.
   */
  var cachedTools = emptyList<Tool>()

  override val settings: ServerApi
    get() = server
  override val preferences: GartaTixStore
    get() = secureDataSource
  /**
   * Each read builds a new list and starts new jobs, because async begins at once, so reading this
   * property twice loads everything twice.
   */
  override val initialLoaders: List<Deferred<Any>>
    get() = buildList {
      add(
        viewModelScope.async(dispatchers.network) {
          val actualTools =
            toolsApiManager.loadPersonActualTools(personId, workplaceDescriptor?.id)
          if (actualTools.dataState == ResourceStatus.Success) {
            val toolsList = actualTools.data?.map { it.toTool(server.baseUrl()) }
            tools.postValue(toolsList)
            cachedTools = toolsList?.toMutableList() ?: mutableListOf()
          } else {
            // On failure the whole resource goes to networkResult, and tools and cachedTools keep
            // their old values.
            networkResult.postValue(actualTools)
          }
        }
      )
      add(loadGarneTor())
    }
  override val extraLoaders: List<Deferred<Any>>
    get() = buildList {
      add(loadGarneTor())
    }
  override val contentLoaders: List<Deferred<Unit>>
    get() = buildList {
      add(loadPersonAsync())
      add(loadPersonDatePickerInitValuesAsync(PersonDetailScreenType.TOOLS.value))
    }

  /**
   * Loads one page of movements for the current dateFrom to dateTo range and filter. A null or
   * blank searchText fills the main list.
   */
  private fun loadGarneTor(
    searchText: String? = null,
  ): Deferred<Unit> =
    viewModelScope.async(dispatchers.network) {
      val garneTorResource =
        toolsApiManager.loadPersonGarneTor(
          personId,
          workplaceDescriptor?.id,
          dateFrom.formatIsoDateTime(),
          dateTo.formatIsoDateTime(),
          searchText,
          filter
        )
      if (garneTorResource.dataState == ResourceStatus.Success) {
        val garneTorContent = garneTorResource.data
        // Every successful load overwrites the cursor, and null content sets it to null.
        nextCursor = garneTorContent?.nextCursor

        val movements =
          garneTorContent?.results?.map { it.toToolMovement(server.baseUrl()) }
        val oldTasks =
          movements?.map { it.toPersonToolMovement() }

        // A blank or null search fills garneTor. A non-blank one fills otherGarneTor, so
        // search results never replace the main list.
        if (searchText.isNullOrBlank()) {
          garneTor.postValue(oldTasks)
        } else {
          otherGarneTor.postValue(oldTasks)
        }
      } else {
        networkResult.postValue(garneTorResource)
      }
    }

  fun loadNextGarneTor() {
    viewModelScope.launch(dispatchers.network) {
      // nextCursor is passed as searchText, so a non-blank cursor sends this page to
      // otherGarneTor. join makes the launched coroutine wait until the load finishes.
      loadGarneTor(nextCursor).join()
    }
  }

  fun sendToolConfirmation(
    confirm: Boolean,
    uuid: String
  ) {
    // The result of the confirm or decline call is not checked, and loadData runs after either
    // call returns.
    viewModelScope.launch(dispatchers.network) {
      if (confirm) {
        toolsApiManager.sendConfirm(uuid)
      } else {
        toolsApiManager.sendDecline(uuid)
      }

      loadData()
    }
  }
}
