/*
 * Builds the app's view models for ViewModelProvider by matching the requested class against a
 * fixed list. Each match is constructed with the shared Application, the WallpapersRepository,
 * both, or neither. The branches are tried in written order and the first isAssignableFrom match
 * wins. A class that matches no branch throws IllegalArgumentException naming it, because create
 * never falls back to the no-argument reflection of NewInstanceFactory.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.billing.BillingModule
import app.category.CategoryContentViewModel
import app.category2.CategoryViewModel
import app.coins.ShareHelper
import app.crop.CropViewModel
import app.designer.DesignerViewModel
import app.diy.DiyUploadViewModel
import app.diy.detail.DiyDetailViewModel
import app.diy.gravity.DiyGravityViewModel
import app.diy.parallax.DiyParallaxViewModel
import app.liked.WallpaperLikedViewModel
import app.logincomplete.LoginCompleteViewModel
import app.mywallpaper.MyWallpaperViewModel
import app.observe.ContinuousCheckInViewModel
import app.published.PublishedViewModel
import app.puzzle.PuzzleViewModel
import app.ui.listeners2.LuckyViewModel
import app.user.blocked.BlockedUsersViewModel
import app.user.blocked.BlockedWallpaperViewModel
import app.user.follow.FollowListViewModel
import app.userprofile.UserProfileViewModel
import app.wallpaper.detail.WallpaperDetailViewModel2
import collection.CollectionViewModel
import com.tallatro.wallpaper.data.source.WallpapersRepository
import com.tallatro.wallpaper.ui.splash.SplashViewModel
import diy.edit.DiyBgEditViewModel
import diy.edit.DiyEditSharedViewModel
import feed.ui.MeViewModel
import home.HomeViewModel
import login.LoginViewModel
import mainpage.MainViewModel
import dialog.EditProfileTagViewModel
import settings.SettingsViewModel
import subscription.SubscribeViewModel
import ui.saved.SavedViewModel
import ui.diy.action.DiyActionViewModel
import wallpaper.setas.SetWpSuccessViewModel
import wallpaper.setas.WallpaperSetAsViewModel
import wallpaper.viewmodel.WallpapersViewModel

/**
 * Each create call constructs a new instance, and no cache is kept here. ViewModelProvider stores
 * the result in its ViewModelStore, so create runs only when nothing is stored for the key. Every
 * view model built here receives the same repository and application objects.
 */
class AppViewModelFactory(val repository: WallpapersRepository, val application: Application) : ViewModelProvider.NewInstanceFactory() {
    /**
     * The when yields unrelated concrete types, so the result needs an unchecked cast to T. Each
     * branch's instance still fits the requested class, because isAssignableFrom(X) holds only
     * when modelClass is X or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also holds for supertypes, so a request for ViewModel itself is
            // answered here with a HomeViewModel. Likewise, if a listed class extends another
            // listed class, the parent must appear above the subclass. Otherwise a request for the
            // parent returns the subclass.
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                // Parameter order differs by class: application first here, repository first for
                // MainViewModel. The two types differ, so a wrong order fails to compile.
                HomeViewModel(application, repository)
            }
            modelClass.isAssignableFrom(MainViewModel::class.java) -> {
                MainViewModel(repository, application)
            }
            modelClass.isAssignableFrom(CategoryViewModel::class.java) -> {
                CategoryViewModel(repository)
            }
            modelClass.isAssignableFrom(CategoryContentViewModel::class.java) -> {
                CategoryContentViewModel(repository)
            }
            modelClass.isAssignableFrom(DesignerViewModel::class.java) -> {
                DesignerViewModel(repository, application)
            }
            modelClass.isAssignableFrom(WallpaperDetailViewModel2::class.java) -> {
                WallpaperDetailViewModel2(application, repository)
            }
            modelClass.isAssignableFrom(LoginCompleteViewModel::class.java) -> {
                LoginCompleteViewModel(repository)
            }
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                LoginViewModel(repository)
            }
            modelClass.isAssignableFrom(UserProfileViewModel::class.java) -> {
                UserProfileViewModel(repository, application)
            }
            modelClass.isAssignableFrom(EditProfileTagViewModel::class.java) -> {
                EditProfileTagViewModel(repository, application)
            }
            modelClass.isAssignableFrom(WallpaperSetAsViewModel::class.java) -> {
                WallpaperSetAsViewModel(repository)
            }
            modelClass.isAssignableFrom(CollectionViewModel::class.java) -> {
                CollectionViewModel(repository)
            }
            modelClass.isAssignableFrom(WallpaperLikedViewModel::class.java) -> {
                WallpaperLikedViewModel(repository)
            }
            modelClass.isAssignableFrom(PublishedViewModel::class.java) -> {
                PublishedViewModel(repository)
            }
            modelClass.isAssignableFrom(ShareHelper::class.java) -> {
                ShareHelper(repository)
            }
            modelClass.isAssignableFrom(ContinuousCheckInViewModel::class.java) -> {
                ContinuousCheckInViewModel(repository)
            }
            modelClass.isAssignableFrom(SetWpSuccessViewModel::class.java) -> {
                SetWpSuccessViewModel(application, repository)
            }
            modelClass.isAssignableFrom(SubscribeViewModel::class.java) -> {
                // A billing repository is fetched from BillingModule on every SubscribeViewModel
                // creation, alongside the shared repository.
                SubscribeViewModel(repository, BillingModule.getBillingRepository())
            }
            modelClass.isAssignableFrom(MyWallpaperViewModel::class.java) -> {
                // Application-only constructors start here and recur for the DIY action, crop,
                // parallax, gravity and settings view models; the repository never reaches them.
                MyWallpaperViewModel(application)
            }
            modelClass.isAssignableFrom(LuckyViewModel::class.java) -> {
                LuckyViewModel(application, repository)
            }
            modelClass.isAssignableFrom(DiyActionViewModel::class.java) -> {
                DiyActionViewModel(application)
            }
            modelClass.isAssignableFrom(DiyEditSharedViewModel::class.java) -> {
                DiyEditSharedViewModel(repository, application)
            }
            modelClass.isAssignableFrom(CropViewModel::class.java) -> {
                CropViewModel(application)
            }
            modelClass.isAssignableFrom(WallpapersViewModel::class.java) -> {
                WallpapersViewModel(application, repository)
            }
            modelClass.isAssignableFrom(DiyBgEditViewModel::class.java) -> {
                DiyBgEditViewModel(repository, application)
            }
            modelClass.isAssignableFrom(DiyParallaxViewModel::class.java) -> {
                DiyParallaxViewModel(application)
            }
            modelClass.isAssignableFrom(DiyGravityViewModel::class.java) -> {
                DiyGravityViewModel(application)
            }
            modelClass.isAssignableFrom(DiyUploadViewModel::class.java) -> {
                DiyUploadViewModel(repository, application)
            }
            modelClass.isAssignableFrom(DiyDetailViewModel::class.java) -> {
                DiyDetailViewModel(application, repository)
            }
            modelClass.isAssignableFrom(PuzzleViewModel::class.java) -> {
                PuzzleViewModel(repository, application)
            }
            modelClass.isAssignableFrom(SettingsViewModel::class.java) -> {
                SettingsViewModel(application)
            }
            modelClass.isAssignableFrom(BlockedWallpaperViewModel::class.java) -> {
                BlockedWallpaperViewModel(repository, application)
            }
            modelClass.isAssignableFrom(BlockedUsersViewModel::class.java) -> {
                BlockedUsersViewModel(repository, application)
            }
            modelClass.isAssignableFrom(MeViewModel::class.java) -> {
                MeViewModel(repository, application)
            }
            modelClass.isAssignableFrom(FollowListViewModel::class.java) -> {
                FollowListViewModel(repository, application)
            }
            modelClass.isAssignableFrom(SplashViewModel::class.java) -> {
                // The only branch with no arguments, so neither shared object reaches
                // SplashViewModel.
                SplashViewModel()
            }
            modelClass.isAssignableFrom(SavedViewModel::class.java) -> {
                SavedViewModel(repository)
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
