/*
 * Builds shared RxJava schedulers once, in the class's static initialiser, by passing a Callable
 * for each to a_2.a and keeping the results for the io and computation fields. Each Callable
 * returns the single instance of a nested holder class, which the JVM creates only when that
 * holder is first touched.
 */
package util.schedule;

import hm.b_2;
import hm.d_2;
import hm.e_2;
import hm.l_2;
import hm.m_2;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

import mm.a_2;

public final class Schedulers {

    public static final Scheduler ioScheduler;

    public static final Scheduler computationScheduler;

    public static final m_2 defaultScheduler;

    static {
        // The results for the SchedulerTask and MainThreadTask callables are discarded; only the
        // calls themselves happen here.
        a_2.a(new SchedulerTask());
        ioScheduler = a_2.a(new IoTask());
        // computationScheduler is whatever a_2.a returns for NewThreadTask, whose holder holds a
        // d_2.
        computationScheduler = a_2.a(new NewThreadTask());
        defaultScheduler = m_2.b;
        a_2.a(new MainThreadTask());
    }

    public static final class IoTask implements Callable<Scheduler> {
        @Override
        public final Scheduler call() throws Exception {
            return IoHolder.instance;
        }
    }

    public static final class SchedulerTask implements Callable<Scheduler> {
        @Override
        public final Scheduler call() throws Exception {
            return SchedulerHolder.instance;
        }
    }

    public static final class MainThreadTask implements Callable<Scheduler> {
        @Override
        public final Scheduler call() throws Exception {
            return MainThreadHolder.instance;
        }
    }

    public static final class NewThreadTask implements Callable<Scheduler> {
        @Override
        public final Scheduler call() throws Exception {
            return NewThreadHolder.instance;
        }
    }

    public static final class MainThreadHolder {
        public static final e_2 instance = new e_2();
    }

    public static final class NewThreadHolder {
        public static final d_2 instance = new d_2();
    }

    public static final class IoHolder {
        public static final b_2 instance = new b_2();
    }

    public static final class SchedulerHolder {
        public static final l_2 instance = new l_2();
    }
}
