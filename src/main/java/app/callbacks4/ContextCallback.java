/*
 * No-argument callback whose behavior depends on the type code given at construction. For type 0
 * the target is SupportChatComponents and the argument is a TicketScreen: it hands a new
 * AppendListCoroutine for that ticket's id to zp.g_2.b, with a scope from y1_2.a on the chat's
 * host, and returns Unit. Any other type calls gf0.a with the target as a Context and the argument
 * as a gf0, and returns that result.
 */
package app.callbacks4;

import android.content.Context;

import androidx.lifecycle.y1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import support.chat.AppendListCoroutine;
import support.chat.SupportChat;

import yads.gf0;

public final class ContextCallback implements Function0 {
	public final Object target;
	public final Object argument;
	public final int type;

	public ContextCallback(int i, Object obj, Object obj2) {
		this.type = i;
		this.target = obj;
		this.argument = obj2;
	}

	@Override
	public final Object invoke() {
		// If the objects given to the constructor do not match the branch that the type code
		// selects, the casts below throw ClassCastException.
		int i = this.type;
		Object obj = this.argument;
		Object obj2 = this.target;
		switch (i) {
			case 0:
				SupportChatComponents supportChatComponents = (SupportChatComponents) obj2;
				SupportChat.ScreenState.TicketScreen ticketScreen = (SupportChat.ScreenState.TicketScreen) obj;
				SupportChat supportChat = supportChatComponents.viewModel.getScreenModel().supportChat;
				int i2 = ticketScreen.ticket.id;
				u6.a_2 scope = y1_2.a(supportChat.host);
				gq.c_2 dispatcher = zp.v0_2.a;
				zp.g_2.b(scope, gq.b_2.d, null, new AppendListCoroutine(supportChat, i2, null), 2);
				return Unit.INSTANCE;
			default:
				return gf0.a((Context) obj2, (gf0) obj);
		}
	}
}
