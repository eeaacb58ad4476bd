/*
 * Makes three fileSharingManager.o calls, one each for photo, audio and video, each with that
 * type's retention value from MessagingComponents. It then logs the elapsed time and reports
 * success.
 */
package tasks2;

import java.util.Arrays;

import com.evdedex.infra.log.FlowTags;

import analytics.ScopeProvider;
import messaging.response.AppComponent;
import messaging.response.MessagingComponents;
import files.FileTypes;
import logging.Logger;

public final class RemoveOlderImagesTask extends NamedTask {
    /**
     * Brand key passed to each call; execute uses this field rather than the inherited brandId.
     */
    public String brandId2;

    @Override
    public String taskName() {
        return "RemoveOlderImagesTask";
    }

    @Override
    public void execute() {
        ScopeProvider.removeImagesStartTime = System.currentTimeMillis();
        MessagingComponents messagingComponents = AppComponent.getComponent().messagingComponents;
        Logger.d("Messaging", "removeMultipleOlderFiles without service");
        messagingComponents.fileSharingManager.o(Arrays.asList(FileTypes.PHOTO),messagingComponents.photoRetention,this.brandId2);
        messagingComponents.fileSharingManager.o(Arrays.asList(FileTypes.AUDIO),messagingComponents.audioRetention,this.brandId2);
        messagingComponents.fileSharingManager.o(Arrays.asList(FileTypes.VIDEO),messagingComponents.videoRetention,this.brandId2);
        ScopeProvider.removeImagesEndTime = System.currentTimeMillis();
        Logger.i("AmsConnectionAnalytics", FlowTags.LOGIN, "RemoveOlderImagesTask: task time = " + (ScopeProvider.removeImagesEndTime - ScopeProvider.removeImagesStartTime) + " millis");
        // Success is reported unconditionally once the three calls return, since nothing here
        // checks their outcome.
        listener.onSuccess();
    }
}
