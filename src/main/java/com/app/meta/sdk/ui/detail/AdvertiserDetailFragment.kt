/*
 * Shows one advertiser's detail screen. The advertiser comes from the host activity's intent, is
 * drawn into the bound layout and a list adapter, and is then refreshed through
 * AdvertiserDetailViewModel, whose advertiser and record LiveData feed back into the adapter.
 * Refreshes started from onResume, offer-finish events and offer clicks first raise
 * waitRefreshCount, and refreshOfferStatus counts it down, so loading indicators are hidden only
 * once no refresh is pending. An application-wide lifecycle callback records the last paused
 * activity, which lets onResume skip refreshing after a fixed set of info screens. Offer guides
 * are shown only after the app bar has been stepped up far enough that the offer view sits above
 * the action button.
 */
package com.app.meta.sdk.ui.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.meta.sdk.ColorRes
import com.app.meta.sdk.DimenRes
import com.app.meta.sdk.DrawableIds
import com.app.meta.sdk.StringRes
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.api.common.ErrorTip
import com.app.meta.sdk.api.logger.MetaLogger
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.offerwall.MetaOffer
import com.app.meta.sdk.api.offerwall.MetaOfferRecord
import com.app.meta.sdk.api.permission.MetaPermissionManager
import com.app.meta.sdk.core.cache.CacheManager
import com.app.meta.sdk.core.meta.event.MetaOfferFinish
import com.app.meta.sdk.core.meta.event.MetaOfferWallTrack
import com.app.meta.sdk.core.meta.installprogress.InstallProgressChecker
import com.app.meta.sdk.core.meta.offerwall.NoOfferManager
import com.app.meta.sdk.core.meta.permission.PermissionUtil
import com.app.meta.sdk.core.meta.viewtrack.InteractionTracker
import com.app.meta.sdk.core.meta.webservice.AppMetaCode
import com.app.meta.sdk.core.util.AppUtil
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.core.util.ScreenUtil
import com.app.meta.sdk.core.util.handlerthread.HandlerThreadManager
import com.app.meta.sdk.databinding.MetaSdkFragmentAdvDetailBinding
import com.app.meta.sdk.ui.base.ActivityLifecycleAdapter
import com.app.meta.sdk.ui.base.BaseActivity
import com.app.meta.sdk.ui.base.BaseFragment
import com.app.meta.sdk.ui.detail.adapter.AdvertiserDetailAdapter
import com.app.meta.sdk.ui.detail.info.AdvertiserInfoActivity
import com.app.meta.sdk.ui.detail.info.TotalDurationInfoActivity
import com.app.meta.sdk.ui.detail.permission.PermissionActivity
import com.app.meta.sdk.ui.detail.record.OfferRecordActivity
import com.app.meta.sdk.ui.dialog.CommonErrorDialogMedium
import com.app.meta.sdk.ui.dialog.ConfirmDialog
import com.app.meta.sdk.ui.guide.MetaGuideManager
import com.app.meta.sdk.ui.invite.SharePopupWindow
import com.app.meta.sdk.ui.privilege.PrivilegeActivity
import com.app.meta.sdk.ui.privilege.PrivilegeManager
import com.app.meta.sdk.ui.widget.AlphaBehavior
import com.app.meta.sdk.ui.widget.loadtoast.LoadToast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

class AdvertiserDetailFragment : BaseFragment() {

    /**
     * Read from the host intent's "start_param" extra in onViewCreated. It stays null when the
     * extra is missing, and every later read goes through a null-safe call or a null check.
     */
    private var startParam: AdvertiserDetailActivity.StartParam? = null
    private lateinit var binding: MetaSdkFragmentAdvDetailBinding
    /**
     * Replaced by each non-null advertiser LiveData value in onAdvertiserChanged. Many members use
     * advertiser!!, relying on onViewCreated finishing the activity before binding when no
     * advertiser was passed.
     */
    private var advertiser: MetaAdvertiser? = null
    private var advertiserId: Long = 0
    /**
     * When true, onViewCreated opens the advertiser straight away, and onResume leaves the
     * install-progress check running instead of cancelling it.
     */
    private var autoStart: Boolean = false
    private var adapter: AdvertiserDetailAdapter? = null
    private var viewModel: AdvertiserDetailViewModel? = null
    private var offerFinishListener: MetaOfferFinish.Listener? = null
    private var noOfferListener: NoOfferManager.NoOfferListener? = null
    private var removePlayerDialog: ConfirmDialog? = null
    private var loadToast: LoadToast? = null
    private var offerWallId: String = ""
    /**
     * The first refreshing resume shows the blocking loading dialog and refreshes at once. Every
     * later refreshing resume shows the load toast instead and refreshes after a 2000 ms delay.
     */
    private var firstResume = true
    /**
     * Number of refreshes announced but not yet started. Example: onResume raises it to 1 and
     * posts a delayed refresh. If a LiveData update arrives before that refresh runs, the count is
     * still 1, so onAdvertiserChanged keeps the loaders visible. refreshOfferStatus then brings it
     * back to 0.
     */
    private val waitRefreshCount = AtomicInteger()
    /**
     * Class name of the most recently paused activity anywhere in the application. It stays empty
     * until the first pause is seen, and an empty value makes shouldRefreshOnResume return true.
     */
    private var lastPausedActivity = ""
    /**
     * Activities whose pause should not trigger a refresh when this screen resumes. Filled once at
     * the end of onViewCreated.
     */
    private val noRefreshActivityList: ArrayList<String> = ArrayList()
    private var activityLifecycleCallbacks: ActivityLifecycleAdapter? = null
    /**
     * The first observer delivery is only the value that initViewModel set itself. That delivery
     * updates the adapter but skips the loader, record-request and error handling.
     */
    private var skipInitialObserve = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 使用 ViewBinding 加载布局
        binding = MetaSdkFragmentAdvDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Undoes the three registrations made in onViewCreated. The lifecycle callback was registered
     * on the application, so it has to be removed there or it would keep running after this
     * fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        MetaOfferFinish.unRegisterListener(offerFinishListener)
        NoOfferManager.unRegisterListener(noOfferListener)
        LogUtil.d(TAG, "unregisterActivityLifecycleCallbacks")
        activity?.application?.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    override fun onResume() {
        super.onResume()
        // Coming back from one of the listed info screens skips the whole block, including the
        // permission check and the usage-permission update.
        if (shouldRefreshOnResume()) {
            PermissionUtil.checkPermission()
            // The install-progress check is cancelled on each refreshing resume unless the screen
            // was started with autoStart.
            if (!autoStart) {
                InstallProgressChecker.getInstance().cancelCheck()
            }
            if (firstResume) {
                firstResume = false
                showLoadingDialog(StringRes.meta_sdk_comm_loading)
                LogUtil.d(TAG, "waitRefresh count: " + waitRefreshCount.incrementAndGet())
                // The record progress bar is shown only for non-init advertisers. This matches
                // onAdvertiserChanged, which requests the record only for them, and
                // onRecordChanged then hides the bar.
                if (!advertiser!!.isInitStatus()) {
                    binding.progressBarRecord.visibility = View.VISIBLE
                }

                // An advertiser still in init status is refreshed with isNeedAuthorize false. Any
                // other status is refreshed with it true.
                if (advertiser!!.isInitStatus()) {
                    refreshOfferStatus(false)
                } else {
                    refreshOfferStatus(true)
                }
            } else {
                showLoadToast()
                LogUtil.d(TAG, "waitRefresh count: " + waitRefreshCount.incrementAndGet())
                // The delayed refresh is posted to HandlerThreadManager's handler, so
                // refreshOfferStatus runs on that handler's thread rather than directly from
                // onResume.
                HandlerThreadManager.getHandler().postDelayed({ refreshOfferStatus(false) }, 2000)
            }
            // Runs on every refreshing resume, so a usage permission granted in system settings is
            // picked up on return.
            AdvertiserDetailViewModel.updateUsagePermission(requireContext(), MetaPermissionManager.getInstance().hasUsagePermission(context))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // The extra is cast to a nullable StartParam, so a missing extra gives null and the
            // activity is finished just below.
            startParam = it.intent.getSerializableExtra("start_param") as AdvertiserDetailActivity.StartParam?
            LogUtil.d(TAG, "StartParam: $startParam")
            advertiser = startParam?.advertiser
            autoStart = startParam?.isAutoStart ?: false
            // Returning here skips bindAdvertiser and every registration, which is what keeps the
            // advertiser!! calls below from running with null.
            if (advertiser == null) {
                LogUtil.e(TAG, "Invalid Advertiser")
                it.finish()
                return
            }
        }
        advertiser?.let { adv ->
            advertiserId = adv.getId()
            offerWallId = adv.offerWallId
            LogUtil.d(TAG, "advId: $advertiserId, offerWallId: ${adv.offerWallId}")
            MetaOfferWallTrack.trackDetailImpression(context, adv)
            MetaLogger.getListener().onAdvertiserDetailEnter(context, adv)
            // A positive noticeContentType reports a notice click, passing the constant 2 along
            // with the type. Zero or a missing StartParam reports nothing.
            val type = startParam?.noticeContentType ?: 0
            if (type > 0) {
                MetaLogger.getListener().onAdvertiserNoticeClick(context, advertiser, 2, type)
            }
            initLoadToast()

            // The check-rewards toast is shown either when StartParam asks for it or when the
            // advertiser is still in init status but already installed.
            if (startParam?.isShowLoading == true) {
                LogUtil.d(TAG, "showLoadToast from StartParam")
                showLoadToast()
            } else if (adv.isInitStatus() && adv.hasInstalled(requireContext())) {
                LogUtil.d(TAG, "showLoadToast when init but installed")
                showLoadToast()
            }
        }
        // Must run before initViewModel. The observers that initViewModel attaches read binding
        // and the adapter that bindAdvertiser creates.
        bindAdvertiser(binding, advertiser!!)
        initViewModel()

        // Only successful finish reports matter. The count is raised right away on the caller's
        // thread, and the refresh itself is posted through the action view so it runs on the main
        // thread.
        val finishListener = object : MetaOfferFinish.Listener {
            override fun onFinishReport(offerEvent: MetaOfferFinish.Listener.OfferEvent) {
                LogUtil.d(TAG, "onFinishReport: " + offerEvent.offerFinishEvent.offerId)
                if (!offerEvent.isSuccess) {
                    return
                }
                if (this@AdvertiserDetailFragment.activity != null && !this@AdvertiserDetailFragment.requireActivity().isFinishing) {
                    // 确保在主线程上执行UI更改
                    binding.textViewAction.let { it ->
                        LogUtil.d(TAG, "waitRefresh count: " + waitRefreshCount.incrementAndGet())
                        it.post {
                            showLoadToast()
                            refreshOfferStatus(false)
                        }
                    }
                }
            }
        }
        offerFinishListener = finishListener
        MetaOfferFinish.registerListener(finishListener)

        // Reacts only to this screen's advertiser id. It shows the no-offer dialog and finishes
        // the host activity once that dialog's callback fires.
        noOfferListener = object : NoOfferManager.NoOfferListener {
            override fun onNoOffer(advertiserId: Long) {
                if (this@AdvertiserDetailFragment.advertiserId == advertiserId) {
                    NoOfferManager.showNoOfferDialog(
                        this@AdvertiserDetailFragment.activity
                    ) {
                        if (this@AdvertiserDetailFragment.activity != null) {
                            this@AdvertiserDetailFragment.requireActivity().finish()
                        }
                    }
                }
            }
        }
        NoOfferManager.registerListener(noOfferListener!!)

        // With autoStart, an init-status advertiser is opened at once. Any other status is opened
        // only if it is already installed.
        if (autoStart) {
            advertiser?.let {
                if (!it.isInitStatus()) {
                    if (it.hasInstalled(requireActivity())) {
                        AdvertiserDetailViewModel.openAdvertiser(activity, advertiser)
                    }
                } else {
                    AdvertiserDetailViewModel.openAdvertiser(activity, advertiser)
                }
            }
        }
        showRemovePlayerDialog()

        // Registered on the application, so it sees pauses of every activity, including the host.
        // When the host itself is paused, its own name is stored, and the next resume refreshes.
        activityLifecycleCallbacks = object : ActivityLifecycleAdapter() {
            override fun onActivityPaused(activity: Activity) {
                lastPausedActivity = activity.javaClass.name
                LogUtil.d(TAG, "onActivityPaused: $lastPausedActivity")
            }
        }
        LogUtil.d(TAG, "registerActivityLifecycleCallbacks")
        activity?.application?.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        // The list is matched against lastPausedActivity by exact class name. Two of the entries
        // are fixed strings rather than class references.
        noRefreshActivityList.add(AdvertiserInfoActivity::class.java.getName())
        noRefreshActivityList.add(TotalDurationInfoActivity::class.java.getName())
        noRefreshActivityList.add("com.bririlin.meta.helpcenter.CenterActivity")
        noRefreshActivityList.add("com.bririlin.meta.helpcenter.TerminologyActivity")
        noRefreshActivityList.add(PrivilegeActivity::class.java.getName())
        noRefreshActivityList.add(OfferRecordActivity::class.java.getName())
        noRefreshActivityList.add(PermissionActivity::class.java.getName())
        LogUtil.d(TAG, "noNeedRefreshActivityList: $noRefreshActivityList")
    }

    /**
     * Sets up every static view and listener for the advertiser. Later advertiser updates only
     * reload the images and the adapter data, not these listeners.
     */
    fun bindAdvertiser(binding: MetaSdkFragmentAdvDetailBinding, adv: MetaAdvertiser) {
        binding.imgWebAdvTip.visibility = if (adv.isFormType()) View.VISIBLE else View.GONE
        loadImages(binding, adv)
        // The layout is expected to give the icon an AlphaBehavior. Its alpha is mirrored onto the
        // second icon, so both fade together as the app bar collapses.
        val params = binding.alphaAdvMediaIcon.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior != null) {
            (behavior as AlphaBehavior).setAlphaListener { alpha ->
                binding.alphaAdvMediaIcon2.alpha = alpha
            }
        }
        binding.imageViewClose.setOnClickListener { this.onCloseClick(it) }
        val imageViewShare = binding.imageViewShare
        // The share text is the formatted description, then a space, then shareUrl. The share
        // button is hidden when shareUrl is empty, though its click listener is still set.
        val shareUrl = MetaSDK.initConfig.inviteConfig.shareUrl

        imageViewShare.setOnClickListener { v ->
            MetaLogger.getListener().onShareClick(v.getContext(), "AdvertiserDetail")

            val newText = "${getString(StringRes.meta_sdk_share_popup_window_adv_detail_desc, AppUtil.getAppName(requireContext()))} $shareUrl"
            SharePopupWindow.showSharePopupWindow(
                activity, binding.layoutAdvDetailRoot, newText, "AdvertiserDetail")
        }
        imageViewShare.visibility = if (!TextUtils.isEmpty(shareUrl)) View.VISIBLE else View.GONE

        binding.imageViewHelp.setOnClickListener({ view: View? -> onHelpClick() })
        // Only the help button's visibility depends on the feedback flag. Its click listener is
        // set either way.
        val enableFeedback: Boolean = MetaSDK.initConfig.isEnableAdvertiserDetailFeedback
        LogUtil.d(TAG, "showHelp, enableFeedback: $enableFeedback")
        if (!enableFeedback) {
            binding.imageViewHelp.visibility = View.GONE
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        setupOfferAdapter()

        val textViewAction = binding.textViewAction
        textViewAction.isSelected = true
        // Reads the advertiser field at click time, so the latest value from the LiveData is the
        // one that gets started.
        textViewAction.setOnClickListener({ view: View? -> startAdvertiser(advertiser!!) })

        val textViewRecordTimeTip = binding.textViewRecordTimeTip
        textViewRecordTimeTip.text = getString(StringRes.meta_sdk_adv_detail_record_time_tip, AppUtil.getAppName(textViewRecordTimeTip.getContext()))
        // The tip is shown only when StartParam asks for it. startAdvertiser hides it once the
        // user starts the advertiser.
        textViewRecordTimeTip.visibility = (if (this.startParam != null && this.startParam!!.isShowRecordTimeTip) View.VISIBLE else View.GONE)
    }

    private fun onCloseClick(view: View) {
        activity?.finish()
    }

    /**
     * Called from bindAdvertiser and again on each advertiser change. It reloads the media image,
     * the icon and the advertiser view from the current advertiser.
     */
    fun loadImages(binding: MetaSdkFragmentAdvDetailBinding, advertiser: MetaAdvertiser) {
        val mediaRadius = resources.getDimension(DimenRes.meta_sdk_adv_detail_view_media_radius)
        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii, so
        // the media image is rounded only at its bottom corners.
        val mediaTransform = MultiTransformation<Bitmap?>(
            CenterCrop(), GranularRoundedCorners(0f, 0f, mediaRadius, mediaRadius)
        )
        Glide.with(requireContext()).load(advertiser.material.imageUrl)
            .apply(RequestOptions.bitmapTransform(mediaTransform))
            .placeholder(DrawableIds.meta_sdk_adv_default_media)
            .into(binding.imageViewMedia)
        val iconRadius = resources.getDimension(DimenRes.meta_sdk_adv_detail_view_icon_radius)
        // The icon is rounded on all corners, with the dimension truncated to whole pixels.
        val iconTransform = MultiTransformation<Bitmap?>(
            CenterCrop(), RoundedCorners(iconRadius.toInt())
        )
        Glide.with(requireContext()).load(advertiser.iconUrl)
            .apply(RequestOptions.bitmapTransform(iconTransform))
            .placeholder(DrawableIds.meta_sdk_adv_default_icon)
            .into(binding.alphaAdvMediaIcon2)
        binding.advDetailAdvertiserView.setData(advertiser)
    }

    private fun setupOfferAdapter() {
        adapter = createAdapter()
        adapter?.setOfferListener(object : AdvertiserDetailAdapter.GuideListener {
            override fun onOfferDetail(offer: MetaOffer) {
                // Nothing happens without a view model, and the host activity must be a
                // BaseActivity. A successful handling raises the count, shows the loading dialog
                // and refreshes with authorization.
                viewModel?.let { model ->
                    model.handleOfferClick(activity as BaseActivity, advertiser!!, offer) { success ->
                        if (success) {
                            LogUtil.d(TAG, "waitRefresh count: " + this@AdvertiserDetailFragment.waitRefreshCount.incrementAndGet())
                            this@AdvertiserDetailFragment.showLoadingDialog(StringRes.meta_sdk_comm_loading, true)
                            this@AdvertiserDetailFragment.refreshOfferStatus(true)
                        }
                    }
                }
            }

            override fun onOfferClick(offer: MetaOffer) {
                LogUtil.d(TAG, "waitRefresh count: " + waitRefreshCount.incrementAndGet())
                // The count is raised on the calling thread before the toast and refresh are
                // queued on the UI thread.
                activity?.runOnUiThread() {
                    showLoadToast()
                    refreshOfferStatus(false)
                }
            }

            // Each guide waits until makeOfferViewVisible has placed the offer view above the
            // action button. Its cache flag is written only when the user clicks the guide.
            override fun showSignInGuide(offer: MetaOffer) {
                makeOfferViewVisible {
                    MetaLogger.getListener().onAdvertiserDetailSignInOfferGuideShow(context)
                    MetaGuideManager.showAdvertiserDetailSignInOfferGuide(activity, adapter!!.guideView) {
                        CacheManager.setHasShowAdvertiserDetailSignInOfferGuide(context)
                        MetaLogger.getListener().onAdvertiserDetailSignInOfferGuideClick(context)
                    }
                }
            }

            override fun showPrivilegeGuide(offer: MetaOffer) {
                makeOfferViewVisible {
                    MetaLogger.getListener().onAdvertiserDetailPrivilegeOfferGuideShow(context)
                    MetaGuideManager.showAdvertiserDetailPrivilegeOfferGuide(activity, adapter!!.guideView) {
                        CacheManager.setHasShowAdvertiserDetailPrivilegeOfferGuide(context)
                        MetaLogger.getListener().onAdvertiserDetailPrivilegeOfferGuideClick(context)
                    }.setOnTargetViewListener { PrivilegeManager.getInstance().enterPrivilegePage(activity, "privilege_offer") }
                }
            }

            override fun showActivationRewardingGuide(offer: MetaOffer) {
                makeOfferViewVisible {
                    MetaLogger.getListener().onAdvertiserDetailActivationOfferRewardingGuideShow(context)
                    MetaGuideManager.showAdvertiserDetailActivationOfferRewardingGuide(activity, adapter!!.guideView,
                        getString(StringRes.meta_sdk_guide_advertiser_detail_offer_rewarding_activation)
                    ) {
                        CacheManager.setHasShowAdvertiserDetailActivationOfferRewardingGuide(context)
                        MetaLogger.getListener().onAdvertiserDetailActivationOfferRewardingGuideClick(context)
                    }
                }
            }

            override fun showDurationGuide(offer: MetaOffer) {
                makeOfferViewVisible {
                    MetaLogger.getListener().onAdvertiserDetailDurationOfferGuideShow(context)
                    // This guide writes no cache flag of its own. Its click leads to the start
                    // guide, and that guide's click writes the duration-guide flag.
                    MetaGuideManager.showAdvertiserDetailDurationOfferGuide(activity, adapter!!.guideView) {
                        MetaLogger.getListener().onAdvertiserDetailDurationOfferGuideClick(context)
                        showStartGuide()
                    }
                }
            }

            override fun showDurationRewardingGuide(offer: MetaOffer) {
                makeOfferViewVisible {
                    MetaLogger.getListener().onAdvertiserDetailDurationOfferRewardingGuideShow(context)
                    MetaGuideManager.showAdvertiserDetailDurationOfferRewardingGuide(activity, adapter!!.guideView,
                        getString(StringRes.meta_sdk_guide_advertiser_detail_offer_rewarding_duration)
                    ) {
                        CacheManager.setHasShowAdvertiserDetailDurationOfferRewardingGuide(context)
                        MetaLogger.getListener().onAdvertiserDetailDurationOfferRewardingGuideClick(context)
                    }
                }
            }

            fun showStartGuide() {
                if (MetaGuideManager.getInstance().config.isEnableAdvertiserDetailStart) {
                    MetaLogger.getListener().onAdvertiserDetailStartGuideShow(context)
                    MetaGuideManager.showAdvertiserDetailStartGuide(activity, binding.textViewAction) {
                        CacheManager.setHasShowAdvertiserDetailDurationOfferGuide(context)
                        MetaLogger.getListener().onAdvertiserDetailStartGuideClick(context)
                    }
                }
            }
        })
        binding.recyclerView.adapter = adapter
    }

    fun createAdapter(): AdvertiserDetailAdapter {
        // A custom adapter factory takes priority, but a null result from it falls back to the
        // default adapter.
        val customAdapter = AdvertiserDetailActivity.getCustomAdapter()
        return if (customAdapter != null) {
            customAdapter.createAdapter(context) ?: AdvertiserDetailAdapter(context) // Kotlin 的空安全语法
        } else {
            AdvertiserDetailAdapter(context)
        }
    }

    private fun initLoadToast() {
        context?.let {
            // Toast size is the menu size minus padding on both sides, converted to dp. Example:
            // if that comes to 40 dp, the toast is 44 dp wide and 42 dp high.
            val size = it.resources.getDimension(DimenRes.meta_sdk_adv_detail_menu_size) -
                2 * it.resources.getDimension(DimenRes.meta_sdk_adv_detail_menu_padding)
            val sizeDp = ScreenUtil.px2dp(it, size)
            // Built only while a context is attached. Otherwise loadToast stays null, and
            // showLoadToast and hideLoadToast do nothing.
            loadToast = LoadToast(it).apply {
                setText(it.getString(StringRes.meta_sdk_adv_detail_check_rewards))
                setTextColor(it.getColor(ColorRes.meta_sdk_text_adv_detail_load_toast_title))
                setBackgroundColor(it.getColor(ColorRes.meta_sdk_adv_detail_load_toast_bg))
                setBorderColor(it.getColor(ColorRes.meta_sdk_adv_detail_load_toast_border))
                setBorderWidth(2)
                setProgressColor(it.getColor(ColorRes.meta_sdk_adv_detail_load_toast_progress))
                // Offset by the status-bar height so the toast sits below the status bar.
                setTranslationY(ScreenUtil.getStatusBarHeight(this@AdvertiserDetailFragment.context).toInt())
                setWidth(sizeDp + 4)
                setHeight(sizeDp + 2)
                setTextSize(12)
            }
        }
    }

    private fun initViewModel() {
        // Scoped to this fragment, so it survives configuration changes together with the
        // fragment.
        val viewModel = ViewModelProvider(this)[AdvertiserDetailViewModel::class.java]
        // The value is set before the observer is attached, so the observer's first delivery is
        // this same advertiser. skipInitialObserve exists for that delivery.
        viewModel.getAdvertiserLiveData().value = advertiser
        // Observed with viewLifecycleOwner, so the observers are dropped when the view is
        // destroyed.
        viewModel.getAdvertiserLiveData().observe(this.viewLifecycleOwner, LiveDataObserver { advertiser: MetaAdvertiser? ->
            onAdvertiserChanged(viewModel, advertiser)
        })
        viewModel.getRecordLiveData().observe(this.viewLifecycleOwner, LiveDataObserver { record: MetaOfferRecord? ->
            onRecordChanged(record)
        })
        this.viewModel = viewModel
    }

    private fun onAdvertiserChanged(
        viewModel: AdvertiserDetailViewModel,
        h0: MetaAdvertiser?
    ) {
        LogUtil.d(TAG, "advertiser observe onChanged")
        // A null value leaves the current advertiser and adapter untouched, but the status
        // handling below still runs.
        if (h0 != null) {
            advertiser = h0
            loadImages(binding, advertiser!!)

            // 更新Advertiser
            adapter?.apply {
                setData(h0, viewModel.getRecordLiveData().value)
                notifyDataSetChanged()
            }
        }
        if (skipInitialObserve) {
            skipInitialObserve = false
        } else {
            // Loaders are hidden and onRefreshFinished is called only when the view model is idle
            // and no announced refresh is still pending.
            if (!viewModel.isRefreshing() && waitRefreshCount.get() == 0) {
                hideLoadingDialog()
                hideLoadToast()
                viewModel.onRefreshFinished(requireActivity(), advertiser)
            }
            // The offer record is requested once, after the first successful request, and only for
            // non-init advertisers.
            if (viewModel.isRequestSuccess() && !viewModel.isRecordRequested()) {
                if (!advertiser!!.isInitStatus()) {
                    binding.progressBarRecord.visibility = View.VISIBLE
                    viewModel.requestOfferRecord(requireContext(), offerWallId, advertiserId)
                }
            }
            // Each non-initial delivery either shows the error tip for the view model's error code
            // or hides any tip already shown.
            if (!viewModel.isRequestSuccess()) {
                showErrorTip(viewModel.getErrorCode())
            } else {
                ErrorTip.hideDialog()
            }
        }
    }

    private fun onRecordChanged(record: MetaOfferRecord?) {
        LogUtil.d(TAG, "record observe onChanged")

        // The record spinner is hidden on every delivery, even when the record is null and nothing
        // else changes.
        binding.progressBarRecord.visibility = View.GONE
        if (advertiser == null || record == null || adapter == null) return

        // 更新Record
        adapter?.let {
            // Pairs the record with the advertiser already held by the adapter rather than with
            // this fragment's advertiser field.
            it.setData(it.advertiser!!, record)
            it.notifyDataSetChanged()
        }
    }

    private fun refreshOfferStatus(isNeedAuthorize: Boolean) {
        // Does nothing once the host is gone or finishing. The pending count is left as it is in
        // that case.
        if (activity == null || requireActivity().isFinishing) {
            LogUtil.d(TAG, "refreshOfferStatus isFinishing...")
            return
        }
        LogUtil.d(TAG, "refreshOfferStatus")
        // Only counts down while the count is positive, so it never drops below zero. The retry in
        // showErrorTip calls this without raising the count first.
        if (waitRefreshCount.get() > 0) {
            LogUtil.d(TAG, "waitRefresh count: " + waitRefreshCount.decrementAndGet())
        }
        viewModel?.refreshOfferStatus(requireActivity(), advertiser!!, isNeedAuthorize)
    }

    private fun shouldRefreshOnResume(): Boolean {
        if (!TextUtils.isEmpty(lastPausedActivity)) {
            // Example: after returning from OfferRecordActivity the name is in the list, so the
            // result is false. After the host itself was paused, for instance by leaving the app,
            // the result is true.
            return !noRefreshActivityList.contains(lastPausedActivity)
        }
        return true
    }

    private fun showLoadToast() {
        loadToast?.show()
    }

    private fun hideLoadToast() {
        LogUtil.d(TAG, "hideLoadToast")
        loadToast?.hide()
    }

    private fun showErrorTip(errorCode: Int) {
        // getBlockTip may return null, and then the page, retry and close settings are not
        // applied.
        val tip = AppMetaCode.getBlockTip(activity, errorCode)?.apply {
            page = "Advertiser Detail"
            right = StringRes.meta_sdk_comm_retry
            isShowFeedback = true
            isShowClose = true
        }
        ErrorTip.showDialog(activity, tip, object : CommonErrorDialogMedium.Listener {
            override fun onClose() {
                activity?.finish()
            }

            override fun onHelpCenter() {
                MetaLogger.getListener().onAdvertiserDetailClickFeedback(
                    activity, advertiser, "Request Adv Detail Fail: $errorCode")
            }

            // Retry shows the loading dialog and refreshes without authorization, without raising
            // the pending count.
            override fun onRight() {
                showLoadingDialog(StringRes.meta_sdk_comm_loading)
                refreshOfferStatus(false)
            }
        })
    }

    private fun onHelpClick() {
        MetaLogger.getListener().onAdvertiserDetailClickFeedback(context, advertiser, "")
    }

    private fun showRemovePlayerDialog() {
        // Shown at most once. It is skipped when the config disables it or the cache says it was
        // already shown.
        if (!MetaSDK.initConfig.isShowRemovePlayerDialog) {
            return
        }
        if (CacheManager.hasShowRemovePlayerDialog(context)) {
            return
        }
        removePlayerDialog = ConfirmDialog(activity).apply {
            setTitleText(StringRes.meta_sdk_adv_remove_player_dialog_title)
            setDesc(StringRes.meta_sdk_adv_remove_player_dialog_desc)
            setRightText(StringRes.meta_sdk_comm_ok)
            setListener(ClearCacheDialogListener(this))
            show()
        }
    }

    /**
     * Steps the app bar up until the guide view's bottom is at or above pos. The one-element
     * arrays hold values shared with the posted lambdas. A lastBottom of 0 means the view is
     * measured first.
     */
    fun moveOfferView(behavior: AppBarLayout.Behavior, pos: Int, offset: Int, lastOffset: Int, lastBottom: Int, task: () -> Unit) {
        val newOffset = intArrayOf(lastOffset)
        val viewBottom = intArrayOf(lastBottom)
        if (lastBottom == 0) {
            val location = IntArray(2)
            adapter!!.guideView.getLocationOnScreen(location)
            LogUtil.d(TAG, "moveOfferView, view location: " + location[0] + ", " + location[1])
            // A y of 0 means the view has no screen position yet. The same call is retried after
            // 100 ms with the bottom still 0.
            if (location[1] == 0) {
                Handler(Looper.getMainLooper()).postDelayed({ moveOfferView(behavior, pos, offset, newOffset[0], viewBottom[0], task) }, 100L)
                return
            }
            viewBottom[0] = location[1] + adapter!!.guideView.getMeasuredHeight()
        }
        LogUtil.d(TAG, "moveOfferView, pos: $pos, viewBottom: ${viewBottom[0]}")
        // Example: pos 1500, offset 192, bottom 1800. The first step sets the app bar offset to
        // -192 and the bottom to 1608. The next step sets -384 and 1416, which is at or above pos,
        // so the task runs 100 ms later. The bottom is computed from the steps, not measured
        // again.
        if (viewBottom[0] > pos) {
            // The offset applied to the app bar grows by offset on each step, since
            // setTopAndBottomOffset takes an absolute value.
            newOffset[0] = if (newOffset[0] == 0) offset else newOffset[0] + offset
            behavior.setTopAndBottomOffset(-newOffset[0])
            viewBottom[0] -= offset
            Handler(Looper.getMainLooper()).postDelayed({ moveOfferView(behavior, pos, offset, newOffset[0], viewBottom[0], task) }, 10L)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({ task.invoke() }, 100L)
        }
    }

    fun makeOfferViewVisible(task: () -> Unit) {
        try {
            LogUtil.d(TAG, "makeOfferViewVisible")
            // Returns early when the view or the guide view is missing. Any throwable from this
            // block, including one from a null adapter, is caught and printed.
            if (view == null || adapter!!.guideView == null) {
                return
            }
            val interactionTracker = InteractionTracker()
            val localInteractionViewParent = binding.textViewAction.parent as ViewGroup
            // Scrolling waits until the tracker reports the action button's parent as seen.
            interactionTracker.trackImpression(localInteractionViewParent, ImpressionListener { scrollToOfferView(task) })
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private fun scrollToOfferView(task: () -> Unit) {
        // Only an AppBarLayout.Behavior can be moved. With any other behavior the task never runs.
        val params = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        var behavior = params.behavior
        if (behavior is AppBarLayout.Behavior) {
            val rect = Rect()
            binding.textViewAction.getGlobalVisibleRect(rect)
            // The guide view has to end 12 dp above the action button's visible top. The app bar
            // is moved in 64 dp steps.
            val pos = rect.top - ScreenUtil.dp2px(context, 12)
            val offset = ScreenUtil.dp2px(context, 64)
            behavior = behavior as AppBarLayout.Behavior
            moveOfferView(behavior, pos, offset, 0, 0, {
                val location = IntArray(2)
                adapter!!.guideView.getLocationOnScreen(location)
                LogUtil.d(TAG, "makeOfferViewVisible, result view location: ${location[0]}, ${location[1]}")
                val resultBottom = location[1] + adapter!!.guideView.measuredHeight
                LogUtil.d(TAG, "makeOfferViewVisible, result pos: $pos, viewBottom: $resultBottom")
                // The guide view is measured again after moving. The task runs only if the view
                // really reached pos and the fragment still has a context.
                if (resultBottom > pos) {
                    LogUtil.e(TAG, "can't move to pos")
                } else {
                    if (context != null) task.invoke()
                }
            })
        }
    }

    /**
     * Public entry point for starting the advertiser. It does nothing while no advertiser is held.
     */
    fun startAdvertiserClick() {
        advertiser?.let { startAdvertiser(it) }
    }

    private fun startAdvertiser(advertiser: MetaAdvertiser) {
        binding.textViewRecordTimeTip.visibility = View.GONE
        // 如果是安装类广告且第一个SignIn是ing状态，则发送OfferClick
        if (advertiser.isApkType() && advertiser.hasInstalled(requireContext())) {
            val signInOffer = advertiser.getSignInOffer()
            // Tracking is skipped, and the advertiser opened directly, when there is no sign-in
            // offer or it is already finished or rewarding.
            if (signInOffer == null || signInOffer.isFinishedStatus || signInOffer.isRewardingStatus) {
                LogUtil.d(TAG, "don't need send SignIn Offer track")
                AdvertiserDetailViewModel.openAdvertiser(activity, advertiser)
                return
            }
            LogUtil.d(TAG, "send SignIn Offer track")
            showLoadingDialog(StringRes.meta_sdk_comm_waiting)
            // The time passed on is one second after the start-click request. The same value is
            // later handed to the success-open tracking.
            val time = System.currentTimeMillis() + 1000
            MetaOfferWallTrack.trackStartClick(
                context, advertiser) { v -> this.trackAdvertiserStartClick(advertiser, time, v ) }
        } else {
            LogUtil.d(TAG, "not ApkType or hasn't Installed")
            AdvertiserDetailViewModel.openAdvertiser(activity, advertiser)
        }
    }

    /**
     * Both outcomes end by hiding the loading dialog and opening the advertiser. A failed start
     * click sends the success-open quietly, with no callback.
     */
    private fun trackAdvertiserStartClick(advertiser: MetaAdvertiser, time: Long, success: Boolean) {
        LogUtil.d(TAG, "trackAdvertiserStartClick: $success")
        if (success) {
            MetaOfferWallTrack.trackSuccessOpen(
                context, advertiser, time) { v -> this.trackAdvertiserSuccessOpen(advertiser, v) }
        } else {
            MetaOfferWallTrack.trackSuccessOpenQuietly(context, advertiser, time)
            hideLoadingDialog()
            AdvertiserDetailViewModel.openAdvertiser(activity, advertiser)
        }
    }

    /**
     * Opens the advertiser whatever the success-open result was.
     */
    private fun trackAdvertiserSuccessOpen(advertiser: MetaAdvertiser, success: Boolean ) {
        LogUtil.d(TAG, "trackAdvertiserSuccessOpen: $success")
        hideLoadingDialog()
        AdvertiserDetailViewModel.openAdvertiser(activity, advertiser)
    }

    fun onActivityResultDelegate(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.d(TAG, "onActivityResultDelegate, requestCode: $requestCode, resultCode: $resultCode")
        // Request code 100 with RESULT_OK and a true "extra_start" replays the action click, so it
        // takes the same path as a user tap.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data?.getBooleanExtra("extra_start", false) == true) {
                binding.textViewAction.callOnClick()
            }
        }
    }
}
