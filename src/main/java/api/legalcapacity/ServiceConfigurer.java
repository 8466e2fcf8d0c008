package api.legalcapacity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

// Client builder setup used when creating the service: adds the request interceptor.
public final class ServiceConfigurer extends Lambda implements Function1 {
    public static final ServiceConfigurer INSTANCE = new ServiceConfigurer();

    public ServiceConfigurer() {
        // Arity 1 matches the single builder argument invoke receives.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        OkHttpClient.Builder builder = (OkHttpClient.Builder) o;
        if (builder == null) {
            Intrinsics.checkNotNullParameter(builder, "$receiver");
            throw null;
        }
        // Every client built with this setup gets a SignInterceptor.
        // Each call adds one more SignInterceptor to the builder passed in.
        builder.addInterceptor(new SignInterceptor());
        return Unit.INSTANCE;
    }
}
