// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration (ad SDK): the type of the ready callback.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
