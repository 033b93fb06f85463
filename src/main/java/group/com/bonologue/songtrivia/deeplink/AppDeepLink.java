package group.com.bonologue.songtrivia.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkSpec;

@DeepLinkSpec(prefix = "sharkolik://")
public @interface AppDeepLink {
  String[] value();
}
