// Stand-in for org.greenrobot.eventbus.EventBus under its shrunk name (b = getDefault, g = post); hands on to EventBus.
package g.a.a;

import org.greenrobot.eventbus.EventBus;

public final class c_2 {
    static final c_2 DEFAULT = new c_2(EventBus.getDefault());

    final EventBus bus;

    c_2(EventBus bus) {
        this.bus = bus;
    }

    public static c_2 b() {
        return DEFAULT;
    }

    public void g(Object event) {
        bus.post(event);
    }
}
