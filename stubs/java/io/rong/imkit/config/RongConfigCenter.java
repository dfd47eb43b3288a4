/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.config), not the real SDK: the kit's settings the app changes. */
package io.rong.imkit.config;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.KitImageEngine;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.notification.DefaultInterceptor;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imlib.model.Conversation;

public class RongConfigCenter {
    private static final ConversationListConfig conversationListConfig = new ConversationListConfig();
    private static final FeatureConfig featureConfig = new FeatureConfig();
    private static final NotificationConfig notificationConfig = new NotificationConfig();
    private static final ConversationConfig conversationConfig = new ConversationConfig();

    public static ConversationListConfig conversationListConfig() {
        return conversationListConfig;
    }

    public static FeatureConfig featureConfig() {
        return featureConfig;
    }

    public static NotificationConfig notificationConfig() {
        return notificationConfig;
    }

    public static ConversationConfig conversationConfig() {
        return conversationConfig;
    }

    public static class ConversationListConfig {
        /** Row providers, first match wins: private chats, then every other type. */
        private final ProviderManager<BaseUiConversation> providerManager = new ProviderManager<>();
        /**
         * Unless a processor that overrides supportedTypes is set, only PRIVATE and SYSTEM
         * conversations are asked for, so the list in this stub leaves out every other type.
         */
        private BaseDataProcessor<Conversation> dataProcessor = new BaseDataProcessor<Conversation>() {
        };

        ConversationListConfig() {
            providerManager.addProvider(new PrivateConversationProvider());
            providerManager.addProvider(new BaseConversationProvider());
        }

        public ProviderManager<BaseUiConversation> getProviderManager() {
            return providerManager;
        }

        public void setDataProcessor(BaseDataProcessor<Conversation> processor) {
            dataProcessor = processor;
        }

        public BaseDataProcessor<Conversation> getDataProcessor() {
            return dataProcessor;
        }
    }

    public static class FeatureConfig {
        private KitImageEngine kitImageEngine = new GlideKitImageEngine();

        public void setKitImageEngine(KitImageEngine engine) {
            kitImageEngine = engine;
        }

        public KitImageEngine getKitImageEngine() {
            return kitImageEngine;
        }
    }

    public static class NotificationConfig {
        private DefaultInterceptor interceptor = new DefaultInterceptor() {
        };

        public void setInterceptor(DefaultInterceptor interceptor) {
            this.interceptor = interceptor;
        }

        public DefaultInterceptor getInterceptor() {
            return interceptor;
        }
    }

    public static class ConversationConfig {
        /** Held as set; with no other side in this build no read receipt ever comes back to show. */
        private Conversation.ConversationType[] readReceiptTypes = new Conversation.ConversationType[0];

        public void setSupportReadReceiptConversationType(Conversation.ConversationType... types) {
            readReceiptTypes = types;
        }
    }
}
