/*
 * Keeps the set of observers subscribed to a subject in an immutable State held by this
 * AtomicReference, and replaces it with compare-and-set so adds and removes never lock. call()
 * wraps each Subscriber in a SubjectObserver, hooks its unsubscribe to removal, runs hook c, then
 * adds it unless the State is already terminated. b(Object) and c(Object) store the latest value
 * in field a and return the observers to notify; c also swaps in the terminated State. Each
 * SubjectObserver keeps its own emissions in order by queueing values while a replay is draining.
 */
package rx.subjects;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.internal.operators.NotificationLite;
import rx.subscriptions.Subscriptions;

/* package */final class SubjectSubscriptionManager<T> extends
		AtomicReference<SubjectSubscriptionManager.State<T>> implements Observable.OnSubscribe<T> {

	private static final long serialVersionUID = 6035251036011671568L;
	/**
	 * Starts true; the only write shown is the clear in c(Object).
	 */
	boolean b = true;
	/**
	 * Hooks c, d and e default to no-ops: c runs for every new subscriber before it is added, d
	 * after a successful add, e when the add is refused because the State is terminated.
	 */
	Action1<SubjectObserver<T>> c = Actions.empty();
	Action1<SubjectObserver<T>> d = Actions.empty();
	Action1<SubjectObserver<T>> e = Actions.empty();
	/**
	 * Latest value stored by b(Object) and c(Object); volatile so a() sees it from any thread.
	 */
	volatile Object a;

	public SubjectSubscriptionManager() {
		// Begins with the shared empty, non-terminated State.
		super(State.e);
	}

	/**
	 * Never mutated after construction; add and remove return new instances, which is what makes
	 * the reference compare-and-set in the outer class correct.
	 */
	protected static final class State<T> {
		public State(boolean terminated, SubjectObserver[] observers) {
			this.a = terminated;
			this.b = observers;
		}

		/**
		 * c is a shared empty array; d is the terminated empty State and e the live empty State.
		 */
		static final SubjectObserver[] c = new SubjectObserver[0];
		static final State d = new State(true, c);
		static final State e = new State(false, c);

		final boolean a;
		final SubjectObserver[] b;

		/**
		 * Copies into an array one slot longer; duplicates are not checked, so adding the same
		 * observer twice lists it twice.
		 */
		public State add(SubjectObserver observer) {
			int len = b.length;
			SubjectObserver[] t = new SubjectObserver[len + 1];
			System.arraycopy(b, 0, t, 0, len);
			t[len] = observer;
			return new State(a, t);
		}

		/**
		 * Returns this when the observer is absent, which lets the caller skip the write by an
		 * identity check.
		 */
		public State remove(SubjectObserver observer) {
			SubjectObserver[] os = b;
			int len = os.length;
			if (len == 1 && os[0] == observer) {
				return e;
			} else if (len == 0) {
				return this;
			}
			SubjectObserver[] t = new SubjectObserver[len - 1];
			int j = 0;
			for (SubjectObserver o : os) {
				if (o != observer) {
					// Once j reaches len - 1 and another non-match appears, all len entries differ
					// from the observer, so it is absent. Example: len 3, absent observer: after
					// two copies j is 2 and the third non-match returns this.
					if (j == len - 1) {
						return this;
					}
					t[j++] = o;
				}
			}
			// Every entry was the observer (duplicates), so the shared empty State is returned.
			if (j == 0) {
				return e;
			}
			// More than one slot was removed, so the array is trimmed. Example: [x, y, x] minus x
			// gives j = 1 and the result [y].
			if (j < len - 1) {
				SubjectObserver[] t2 = new SubjectObserver[j];
				System.arraycopy(t, 0, t2, 0, j);
				t = t2;
			}
			return new State(a, t);
		}
	}

	protected static final class SubjectObserver<T> implements Observer<T> {
		boolean b = true;
		boolean c;
		boolean e;
		List<Object> d;

		public SubjectObserver(Subscriber<? super T> actual) {
			this.a = actual;
		}

		final Subscriber<? super T> a;

		@Override
		public void onNext(T t) {
			a.onNext(t);
		}

		@Override
		public void onError(Throwable e) {
			a.onError(e);
		}

		@Override
		public void onCompleted() {
			a.onCompleted();
		}

		/**
		 * Until e is set, takes the lock, clears b, and queues n in d if a drain is running so it
		 * follows the replayed values; after e is set, later calls emit directly without locking.
		 */
		void a(Object n) {
			if (!e) {
				synchronized (this) {
					b = false;
					if (c) {
						if (d == null) {
							d = new ArrayList<Object>();
						}
						d.add(n);
						return;
					}
				}
				e = true;
			}
			NotificationLite.accept(a, n);
		}

		/**
		 * Emits n only if b is still true and no drain is running; a null n just clears b without
		 * draining.
		 */
		void b(Object n) {
			boolean drain = false;
			synchronized (this) {
				if (!b || c) {
					// already closed or someone is doing draining
					return;
				}
				b = false;
				drain = (c = n != null);
			}

			if (drain) {
				a(null, n);
			}
		}

		/**
		 * Emits the queued list, then last on the first pass only, then takes whatever a(Object)
		 * queued under the lock; it stops once the queue is empty and clears c so a(Object) stops
		 * queueing.
		 */
		void a(List<Object> previous, Object last) {
			boolean first = true;
			boolean skipFinal = false;
			try {
				for (;;) {
					if (previous != null) {
						for (Object o : previous) {
							c(o);
						}
					}

					if (first) {
						c(last);
						first = false;
					}

					synchronized (this) {
						previous = d;
						d = null;
						if (previous == null) {
							c = false;
							skipFinal = true;
							return;
						}
					}
				}

			} finally {
				// Reached without skipFinal only when an emission threw, so c is still cleared and
				// later values are not queued forever.
				if (!skipFinal) {
					// in case the loop threw an exception.
					synchronized (this) {
						c = false;
					}
				}
			}
		}

		/**
		 * Null entries are skipped.
		 */
		void c(Object o) {
			if (o != null) {
				NotificationLite.accept(a, o);
			}
		}
		/**
		 * Per-observer value stored by the caller; index() casts it unchecked to whatever type the
		 * caller expects.
		 */
		private volatile Object f;
		public <I> I index() {
			return (I) f;
		}
		public void index(Object value) {
			this.f = value;
		}

	}

	/**
	 * The unsubscribe hook is registered before the add, and isUnsubscribed is checked again
	 * afterwards, so a subscriber that unsubscribes while being added is still removed.
	 */
	@Override
	public void call(Subscriber<? super T> t) {
		SubjectObserver<T> bo = new SubjectObserver<T>(t);
		a(t, bo);
		c.call(bo);
		if (!t.isUnsubscribed() && a(bo)) {
			if (t.isUnsubscribed()) {
				b(bo);
			}
		}
	}

	void a(Subscriber<? super T> t, final SubjectObserver<T> bo) {
		t.add(Subscriptions.create(new Action0() {
			@Override
			public void call() {
				SubjectSubscriptionManager.this.b(bo);
			}
		}));
	}

	void a(Object value) {
		this.a = value;
	}

	Object a() {
		return this.a;
	}

	SubjectObserver<T>[] b() {
		// Returns the snapshot array; callers can iterate it without locking because States are
		// never changed in place.
		return get().b;
	}

	boolean a(SubjectObserver<T> o) {
		for (;;) {
			// Retries with a fresh State whenever another thread swapped it first.
			State<T> current = get();
			if (current.a) {
				e.call(o);
				return false;
			}
			State<T> next = current.add(o);
			if (compareAndSet(current, next)) {
				d.call(o);
				return true;
			}
		}
	}

	void b(SubjectObserver<T> o) {
		for (;;) {
			State<T> current = get();
			// Removals after termination are ignored; next == current means the observer was
			// absent, so nothing is written.
			if (current.a) {
				return;
			}
			State<T> next = current.remove(o);
			if (next == current || compareAndSet(current, next)) {
				return;
			}
		}
	}

	SubjectObserver<T>[] b(Object n) {
		a(n);
		return get().b;
	}

	/**
	 * If already terminated, returns the empty array so observers are not handed out twice;
	 * otherwise getAndSet installs the terminated State atomically, so of two racing callers only
	 * one gets the old observers and the other gets the empty array.
	 */
	SubjectObserver<T>[] c(Object n) {
		a(n);
		b = false;
		if (get().a) {
			return State.c;
		}
		return getAndSet(State.d).b;
	}
}
