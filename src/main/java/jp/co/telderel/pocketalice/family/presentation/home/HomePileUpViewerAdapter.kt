/*
 * Plugs the home screen into the pile-up image viewer. Images come from the activity presenter's
 * loadHareImages, and the onClick callback is passed unchanged to the base adapter.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import android.app.Application

import io.reactivex.Single

import jp.co.telderel.pocketalice.family.domain.usecase.HomeSliderUseCase
import jp.co.telderel.pocketalice.family.presentation.home.view.pile_up_image_viewer.PileUpImageViewerAdapter

class HomePileUpViewerAdapter(
        private val activity: HomeActivity, application: Application, onClick: (HomeSliderUseCase.SlideImage) -> Unit
) : PileUpImageViewerAdapter(application, onClick) {
    /**
     * Reads homePresenter from the activity each time images are fetched.
     */
    override fun fetchImages(): Single<List<HomeSliderUseCase.SlideImage>> = activity.homePresenter.loadHareImages()
}
